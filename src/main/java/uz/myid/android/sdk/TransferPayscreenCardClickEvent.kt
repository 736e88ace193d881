/*
 * Analytics event transfer_payscreen_card_click tagged "Payscreen"; when tracked, it passes
 * "store" and "transfer_payscreen_card" to dispatchMessage.
 */
package uz.myid.android.sdk

class TransferPayscreenCardClickEvent : AnalyticsEvent2(
    4, "transfer_payscreen_card_click", "Payscreen"
) {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "transfer_payscreen_card")
    }

}
