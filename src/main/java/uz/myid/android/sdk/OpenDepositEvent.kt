/*
 * Analytics event for the deposit card-selector click. It tags the sink with a store source and
 * adds the deposit name as a parameter.
 */
package uz.myid.android.sdk

class OpenDepositEvent(depositName: String) : AnalyticsEvent2(
    4,
    "open_deposit_cardselector_click",
    "Deposit",
) {

    override fun track(sink: AnalyticsStore) {
        sink.trackSource("store", "open_deposit")
    }

    override val params: (MessageSink.() -> Unit) = {
        add(
            key = Params2.Key4.DEPOSIT_NAME.key,
            value = depositName
        )
    }
}
