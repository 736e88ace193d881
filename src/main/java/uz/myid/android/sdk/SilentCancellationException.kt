/*
 * Base cancellation exception that records no stack trace, since fillInStackTrace leaves it empty.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

abstract class SilentCancellationException(message: String) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
