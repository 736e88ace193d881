/*
 * Writes the filter, deposit name and click error given at construction into a MessageSink, along
 * with a constant entry point.
 */
package uz.myid.android.sdk

class AnalyticsFilterLambda3(
    val filter: String,
    val depositName: String,
    val clickError: String
) : Function1<MessageSink, Unit> {
    override fun invoke(p1: MessageSink) {
        p1.setNamedValue(filter, "filter")
        p1.setNamedValue(depositName, "deposit_name")
        p1.setNamedValue("All_services", "entry_point")
        p1.setNamedValue(clickError, "click_error")
    }
}
