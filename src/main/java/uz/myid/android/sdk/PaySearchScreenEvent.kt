/*
 * Analytics view event for the Paysearch screen: track stores "Paysearch" under SCREEN_FROM, and
 * params sets the value resolved for that key as screen_from.
 */
package uz.myid.android.sdk

class PaySearchScreenEvent : AnalyticsEvent2(
    name = "paysearch_view",
    screenName = "Paysearch",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {

    override fun track(store: AnalyticsStore) {
        store.params().put(ScreenSource.SCREEN_FROM, "Paysearch")
    }

    override val params: MessageSink.() -> Unit = {
        setNamedValue(resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
    }
}
