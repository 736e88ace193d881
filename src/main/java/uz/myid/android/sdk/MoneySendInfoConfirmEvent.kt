package uz.myid.android.sdk

/**
 * Sends a priority conversion event through ConversionEventSetter when the confirm button is
 * clicked.
 */
class MoneySendInfoConfirmEvent : AnalyticsEvent2(
    4,
    name = "moneysend_inf_confirm_click",
    screen = "Moneysend information"
) {
    override val eventHandler: EventParamsHandler = ConversionEventSetter

    override fun trackScreen(store: EventStore) {
        store.setEventParam("store", "moneysend_information")
    }
}
