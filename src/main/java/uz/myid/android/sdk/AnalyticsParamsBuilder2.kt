/*
 * Writes the three scroll analytics values into a message sink under the keys flow, filter and
 * scroll_level.
 */
package uz.myid.android.sdk

class AnalyticsParamsBuilder2(
    private val params: ScrollAnalyticsParams,
) : (MessageSink) -> Unit {

    override fun invoke(
        sink: MessageSink,
    ) {
        sink.setNamedValue(params.flow, "flow")
        sink.setNamedValue(params.filter, "filter")
        sink.setNamedValue(params.scrollLevel, "scroll_level")
    }
}
