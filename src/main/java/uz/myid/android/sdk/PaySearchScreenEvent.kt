package uz.myid.android.sdk

class PaySearchScreenEvent : AnalyticsEvent2(
    eventName = "paysearch_view",
    screenName = "Paysearch",
    eventCategory = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {

    /**
     * Stores the source screen so a later event can report where the user came from.
     */
    override fun log(store: AnalyticsStore) {
        store.attributes().put(ScreenSource.SCREEN_FROM, "Paysearch")
    }

    /**
     * Reads back the value stored by log under the "screen_from" key.
     */
    override val builder: MessageSink.() -> Unit = {
        namedValue(resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
    }
}
