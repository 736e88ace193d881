/*
 * Analytics event for the money-send check tap on the main screen. Its params add
 * conversion_event=priority, and track dispatches a moneysend_check message to the store.
 */
package uz.myid.android.sdk

class MoneySendCheckEvent : AnalyticsEvent2(4, "moneysend_check_on_main_click", "Moneysend check") {
    object ConversionEventAction : (EventParams) -> Unit {
        override fun invoke(params: EventParams) {
            params.setNamedValue("conversion_event", "priority")
        }
    }

    val conversionAction = ConversionEventAction

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "moneysend_check")
    }

    override val params: (EventParams) -> Unit get() {
        return conversionAction
    }
}
