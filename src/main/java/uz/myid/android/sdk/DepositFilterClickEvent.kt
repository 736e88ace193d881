/*
 * Analytics event for clicking a deposit filter. It carries the filter string as the `filter`
 * property and is tracked with `store` and `deposit`.
 */
package uz.myid.android.sdk

internal class DepositFilterClickEvent(filter: String) : AnalyticsEvent2(4, "deposit_filter_click", "Deposit") {

    override val params = DepositFilterPropertiesSetter(filter)

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "deposit")
    }

    /**
     * Nested rather than inner, so the filter is passed in explicitly.
     */
    class DepositFilterPropertiesSetter(
        private val filter: String
    ) : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            sink.setNamedValue(filter, "filter")
        }
    }
}
