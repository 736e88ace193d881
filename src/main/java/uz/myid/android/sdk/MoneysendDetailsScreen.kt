package uz.myid.android.sdk

class MoneysendDetailsScreen : AnalyticsEvent2(4, "moneysend_det_view", "Moneysend details") {
    private val configurator = ConversionEventConfigurator

    public override fun fillStore(store: AnalyticsStore) {
        store.putParam("store", "moneysend_det")
    }

    public override fun paramsBuilder(): (EventParams) -> Unit {
        return this.configurator
    }
}
