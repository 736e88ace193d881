package uz.myid.android.sdk

class CheckSuccessFragment : AnalyticsEvent2(
    4,
    event = "checksuccess_view",
    currentScreen = "CheckSuccess"
) {

    /**
     * The true flag is fixed for every instance of this event.
     */
    override val configurator: (AnalyticsParamsBuilder.() -> Unit) =
        CheckSuccessConfigurator(true)
}
