/*
 * Cancellation exception that records no stack trace and leaves an empty trace.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class StacklessCancellationException(message: String) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
