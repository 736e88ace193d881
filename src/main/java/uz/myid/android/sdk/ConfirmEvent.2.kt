/*
 * Lists the closed set of confirm-flow events. Because the interface is sealed, a when over
 * ConfirmEvent can be exhaustive without an else branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.confirm.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.confirm.model.SenderDetailModel

sealed interface ConfirmEvent  {
    class ErrorEvent(val error: ErrorBottomSheetModel) : ConfirmEvent
    class ToggleEvent(val enabled: Boolean) : ConfirmEvent
    object DismissEvent : ConfirmEvent
    class ShowSenderDetailEvent(val senderDetail: SenderDetailModel) : ConfirmEvent
}
