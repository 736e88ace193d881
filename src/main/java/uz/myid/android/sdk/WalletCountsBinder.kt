/*
 * Writes maxValue, badgeCount, flow and minValue into a sink under wallet_count, account_count,
 * flow and card_count.
 */
package uz.myid.android.sdk

class WalletCountsBinder(
    private val state: MonitoringFilterItem
) : Function1<MessageSink, Unit> {

    override operator fun invoke(sink: MessageSink) {
        sink.setNamedValue(state.maxValue, "wallet_count")
        sink.setNamedValue(state.badgeCount, "account_count")
        sink.setNamedValue(state.flow, "flow")
        sink.setNamedValue(state.minValue, "card_count")
    }

}
