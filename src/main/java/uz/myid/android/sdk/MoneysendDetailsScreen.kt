/*
 * Analytics event whose track dispatches one fixed store message and whose params always return
 * the shared ConversionEventConfigurator.
 */
package uz.myid.android.sdk

class MoneysendDetailsScreen : AnalyticsEvent2(4, "moneysend_det_view", "Moneysend details") {
    private val configurator = ConversionEventConfigurator

    public override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "moneysend_det")
    }

    public override val params: (EventParams) -> Unit get() {
        return this.configurator
    }
}
