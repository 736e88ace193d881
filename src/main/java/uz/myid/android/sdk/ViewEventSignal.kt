/*
 * One-shot view events that open history, sending or receiving screens, close service bottom
 * sheets, or report a selected merchant.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem

sealed interface ViewEventSignal {

    data object ViewEvent : ViewEventSignal

    data object CloseAsiaPayBottomSheet : ViewEventSignal

    data object OpenAsiaPayHistoryScreen : ViewEventSignal

    data object OpenAsiaPaySending : ViewEventSignal

    data object OpenAsiaPayReceiving : ViewEventSignal

    data object CloseUptBottomSheet : ViewEventSignal

    data object OpenUptHistory : ViewEventSignal

    data object OpenUptReceiving : ViewEventSignal

    data object OpenUptSending : ViewEventSignal

    data object OpenHermesHistory : ViewEventSignal

    data object OpenHermesSending : ViewEventSignal

    data object CloseHermesBottomSheet : ViewEventSignal

    data object OpenAstraSendHistoryScreen : ViewEventSignal

    data object OpenAstraSendReceiving : ViewEventSignal

    data object OpenAstraSendSending : ViewEventSignal

    data object CloseAstraSendBottomSheet : ViewEventSignal

    /**
     * MerchantSelected is a plain class, not a data class. Two instances holding the same item are
     * therefore not equal.
     */
    class MerchantSelected(
        val item: MerchantItem
    ) : ViewEventSignal
}
