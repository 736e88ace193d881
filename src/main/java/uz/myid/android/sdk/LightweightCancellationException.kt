/*
 * Cancellation exception that keeps an empty stack trace, so it is cheap to create.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class LightweightCancellationException(
    s: String
) : CancellationException(s) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
