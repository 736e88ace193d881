/*
 * Writes four analytics parameters into the given message sink when invoked: card, input_value,
 * screen_from and under_limit.
 */
package uz.myid.android.sdk

class AnalyticsParamsLambda(
    private val card: String,
    private val underLimit: Int,
    private val inputValue: Long,
    private val screenFrom: String
) : Function1<MessageSink, Unit> {

    override fun invoke(messageSink: MessageSink) {
        // Each call passes the value first and its key second.
        messageSink.setNamedValue(card, "card")
        messageSink.setNamedValue(this.inputValue, "input_value")
        messageSink.setNamedValue(this.screenFrom, "screen_from")
        messageSink.setNamedValue(this.underLimit, "under_limit")
    }
}
