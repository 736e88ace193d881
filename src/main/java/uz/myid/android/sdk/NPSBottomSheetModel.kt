package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

/**
 * Holds the NPS sheet questions together with its visibility and button-enabled flags.
 */
data class NPSBottomSheetModel(
    val questions: List<Question>,
    val isVisible: Boolean,
    val isButtonEnabled: Boolean,
)

/** The same model under the name the credit rate form's state and rating dialog give it. */
typealias NpsBottomSheetModel = NPSBottomSheetModel
