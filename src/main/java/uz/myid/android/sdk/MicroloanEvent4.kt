/*
 * Lists the microloan events: new details, error or loading state, loading on or off, updated
 * condition checkboxes with the button's enabled flag, and showing or hiding two bottom sheets.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.send.application.data.model.MicroloanConditionsItem
import uz.gallenex.feature.microloan.send.application.data.model.MicroloanDetails

sealed interface MicroloanEvent4 {

    data class UpdateMicroloanDetails(val details: MicroloanDetails): MicroloanEvent4
    /**
     * These two carry no data, and each data object compares equal only to itself.
     */
    data object SetErrorState : MicroloanEvent4
    data object SetLoadingState : MicroloanEvent4
    data class OnChangeLoadingState(val isLoading: Boolean) : MicroloanEvent4
    data class UpdateCheckBox(val updatedConditions: List<MicroloanConditionsItem>, val isButtonEnabled: Boolean) : MicroloanEvent4
    data class UpdateBottomSheetVisibility(val isVisible: Boolean) : MicroloanEvent4
    data class ReviewStageBottomSheetVisibility(val isVisible: Boolean) : MicroloanEvent4
}
