/*
 * Writes three nullable values into a MessageSink under the keys filter, view_error and
 * deposit_name.
 */
package uz.myid.android.sdk

class AnalyticsFilterLambda2(val filter: String?, val viewError: String?, val depositName: String?) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(filter, "filter")
        sink.setNamedValue(viewError, "view_error")
        sink.setNamedValue(depositName, "deposit_name")
    }
}
