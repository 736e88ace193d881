/*
 * Analytics event inst_repayment_cardselector_select, tagged Installment. Its params callback
 * writes the given card type and flow into a message sink under the keys card_type and flow.
 */
package uz.myid.android.sdk

internal class InstallmentCardSelectEvent(
    cardType: String,
    flow: String,
) : AnalyticsEvent2(4, "inst_repayment_cardselector_select", "Installment") {

    class CardSelectParams(
        val cardType: String,
        val flow: String
    ) : Lambda(1), Function1<MessageSink, Unit> {
        override fun invoke(messageSink: MessageSink) {
            messageSink.setNamedValue(cardType, "card_type")
            messageSink.setNamedValue(flow, "flow")
        }
    }

    override val params = CardSelectParams(cardType, flow)
}
