/*
 * Analytics event for entering a P2P transfer sum; the params getter always returns the single
 * SumInputParams built at construction from the four constructor values.
 */
package uz.myid.android.sdk

internal class P2pTransactionSumInput(screenFrom: String, recipientCardsCount: Int, limit: Long, sumInput: String) :
    AnalyticsEvent2(4, "p2p_transaction_sum_input", "p2p transaction") {
    val sumInputAction: (EventParams) -> Unit = SumInputParams(sumInput, recipientCardsCount, limit, screenFrom)

    override val params: (EventParams) -> Unit get() {
        return sumInputAction
    }
}
