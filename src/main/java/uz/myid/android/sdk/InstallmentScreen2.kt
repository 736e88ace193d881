/*
 * Analytics event of type 4 for viewing the universal installment contract, tagged with the "inst"
 * store. Its params report the screen it came from and any error.
 */
package uz.myid.android.sdk

internal class InstallmentScreen2(
    screenFrom: String?,
    error: Throwable?
) : AnalyticsEvent2(
    screenName = "Installment",
    name = "inst1_universal_contract_view",
    type = 4
) {
    /**
     * The configurator is built once per event and runs whenever params is invoked on a sink.
     */
    override val params: (MessageSink) -> Unit = InstallmentScreenConfigurator(
        screenFrom,
        error
    )

    override fun track(store: AnalyticsStore) {
        store["store"] = "inst"
    }

    class InstallmentScreenConfigurator(
        private val screenFrom: String?,
        private val error: Throwable?) :
        (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            // screen_from is passed even when null; an error is recorded only when present.
            sink.setNamedValue(screenFrom,"screen_from")
            error?.let { sink.recordFailure(it) }
        }

    }
}
