/*
 * Cancellation exception that skips stack capture and keeps an empty trace, which makes it cheaper
 * to create.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class StacklessCancellationException2(message: String): CancellationException(message){
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
