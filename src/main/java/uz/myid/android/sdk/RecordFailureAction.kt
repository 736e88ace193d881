/*
 * Records the captured error on a sink; a null error records nothing.
 */
package uz.myid.android.sdk

class RecordFailureAction(
    private val error: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        if (error != null) {
            sink.recordFailure(error)
        }
    }
}
