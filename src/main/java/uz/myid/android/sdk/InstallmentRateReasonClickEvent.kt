/*
 * An installment analytics event that records the clicked rate reason under the "rate_reason" key.
 * It is sent with the "store" and "inst" arguments.
 */
package uz.myid.android.sdk

class InstallmentRateReasonClickEvent(
    val reason: String?
) : AnalyticsEvent2(4, "inst_rate_reason_click", "Installment") {

    /**
     * The reason is written even when it is null.
     */
    val reasonReducer: MessageSink.() -> Unit = {
        setNamedValue(reason, "rate_reason")
    }

    override val params: (MessageSink) -> Unit get() = reasonReducer

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "inst")
    }
}
