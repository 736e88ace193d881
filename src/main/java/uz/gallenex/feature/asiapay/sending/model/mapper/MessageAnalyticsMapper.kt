/*
 * Logs the error bottom sheet being shown as a RU_SEND_POPUP event. Every other bottom-sheet
 * action yields null, so nothing is logged for it.
 */
package uz.gallenex.feature.asiapay.sending.model.mapper

import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorTypeModel
import uz.myid.android.sdk.AllServicesEvent
import uz.myid.android.sdk.BottomSheetAction
import uz.myid.android.sdk.RuSendScreen2
import uz.myid.android.sdk.SendAnalyticsEvent

internal fun BottomSheetAction.toAnalyticsEvent(): SendAnalyticsEvent? {
    return when (this) {
        is BottomSheetAction.ShowErrorBottomSheet -> {
            // The params come from an exhaustive when over the three error types. It reuses the
            // intent mapper's popup constants, so popup-shown and popup-button events carry
            // matching values.
            AllServicesEvent(
                name = RuSendScreen2.RU_SEND_POPUP,
                params = when (model.errorType) {
                    ErrorTypeModel.SERVER_ERROR -> POPUP_SERVER_ERROR
                    ErrorTypeModel.NEED_IDENTIFICATION_ERROR -> POPUP_IDENTIFICATION_ERROR
                    ErrorTypeModel.INTERNAL_CONTROL_CHECK_ERROR -> POPUP_SCORING_ERROR
                },
            )
        }

        else -> null
    }
}
