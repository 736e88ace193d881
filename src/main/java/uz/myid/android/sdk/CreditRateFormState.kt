/*
 * Immutable UI state for a credit rating form, holding the chosen rating, questionnaire and a
 * nullable loading status.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.rate.form.store.model.Question

data class CreditRateFormState(
    val clientId: String,
    val isModalShown: Boolean,
    val rate: Int,
    val isGratitudeVisible: Boolean,
    val questionnaire: List<Question>,
    val npsBottomSheetModel: NpsBottomSheetModel,
    val loadingStatus: StatusUiState?
)
