/*
 * Money-send information confirm-click event, marked as a priority conversion, sending a store
 * message when tracked.
 */
package uz.myid.android.sdk

class MoneySendInfoConfirmEvent : AnalyticsEvent2(
    4,
    name = "moneysend_inf_confirm_click",
    screenName = "Moneysend information"
) {
    override val params: (MessageSink) -> Unit = ConversionEventSetter

    override fun track(store: EventStore) {
        store.dispatchMessage("store", "moneysend_information")
    }
}
