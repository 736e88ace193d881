/*
 * Passes the status to the sink under "status", then records any throwable as a failure.
 */
package uz.myid.android.sdk

class StatusAction(
    private val status: String,
    private val throwable: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(status, "status")
        throwable?.let { sink.recordFailure(it) }
    }
}
