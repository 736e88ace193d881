/*
 * Deposit-fill analytics event; its parameters come from DepositFillAction and its payload tags
 * the store as open_deposit.
 */
package uz.myid.android.sdk

class DepositFillEvent(
    depositName: String,
) : AnalyticsEvent(4, "depositfill_next_result", "Depositfill") {
    override val params: (EventParams) -> Unit = DepositFillAction(depositName)

    override fun track(payload: AnalyticsPayload) {
        putObject(payload, "store", "open_deposit")
    }
}
