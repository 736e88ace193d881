/*
 * Writes an error event's expected error, flow and source screen into a MessageSink under fixed
 * keys.
 */
package uz.myid.android.sdk

internal class ErrorEventParams(
    private val expectedError: String?,
    private val flow: String?,
    private val screenFrom: String?
): (MessageSink) -> Unit {

    private val error: Throwable? = null

    override fun invoke(sink: MessageSink) {
        // Each value may be null and is passed on unchanged.
        sink.setNamedValue(expectedError, "expected_error")
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")
        error?.let { sink.recordFailure(it) }
    }
}
