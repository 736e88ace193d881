/*
 * Wraps an ErrorReceiver as a function that passes each thrown error to handleError.
 */
package uz.myid.android.sdk

class ErrorForwarder(private val receiver: ErrorReceiver) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        receiver.handleError(error)
    }
}
