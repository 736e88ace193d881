/*
 * Analytics event for opening the next deposit from the main screen, which records the entry point
 * and the deposit name.
 */
package uz.myid.android.sdk

class NextDepositAnalyticsEvent(
    @JvmField val depositName: String,
) : AnalyticsEvent2(4, "main_next_deposit", "Main") {

    override val params: AnalyticsParams.() -> Unit = {
        put("Main", "entry_point")
        put(this@NextDepositAnalyticsEvent.depositName, "deposit_name")
    }
}
