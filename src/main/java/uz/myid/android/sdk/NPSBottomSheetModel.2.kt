package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.data.model.Question

/**
 * The button flag is kept apart from the questions, so it does not follow from them.
 */
data class NPSBottomSheetModel(
    val questions: List<Question>,
    val isVisible: Boolean,
    val isButtonEnabled: Boolean,
)
