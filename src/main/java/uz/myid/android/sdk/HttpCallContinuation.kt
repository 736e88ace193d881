/*
 * Connects an HTTP callback to a suspended coroutine. Both outcomes of the request resume the
 * coroutine, and when invoked as a cancellation handler it cancels the stored call.
 */
package uz.myid.android.sdk

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Callback
import okhttp3.Response

/**
 * Передаёт результат HTTP запроса в continuation.
 * При вызове как обработчик вызывает call.cancel().
 */
internal class HttpCallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {

    override fun onFailure(failedCall: okhttp3.Call, e: IOException) {
        // Resuming is skipped for a cancelled call, which is the case after invoke has run on
        // coroutine cancellation.
        if (!failedCall.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(respondedCall: okhttp3.Call, response: Response) {
        continuation.resume(response)
    }

    override fun invoke(cause: Throwable?) {
        try {
            // Exceptions from cancel are swallowed so the cancellation handler never throws.
            call.cancel()
        } catch (_: Throwable) {
        }
    }
}
