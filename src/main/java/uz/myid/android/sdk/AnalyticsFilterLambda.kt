/*
 * Writes three values into a MessageSink, each under a fixed key: filter, click_error and
 * deposit_name.
 */
package uz.myid.android.sdk

class AnalyticsFilterLambda(private val filter: String, private val depositName: String) : Lambda(1), (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        messageSink.setNamedValue(filter, "filter")
        messageSink.setNamedValue("", "click_error")
        messageSink.setNamedValue(depositName, "deposit_name")
    }
}
