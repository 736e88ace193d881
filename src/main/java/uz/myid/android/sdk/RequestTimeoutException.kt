/*
 * IOException raised when a request to a URL runs out of time; a null timeout appears as "unknown"
 * in the message.
 */
package uz.myid.android.sdk

import java.io.IOException

class RequestTimeoutException(val url: String, val timeoutMs: Long?, cause: Throwable?) : IOException("Request timeout has expired [url=${url}, request_timeout=${timeoutMs ?: "unknown"} ms]", cause), kotlinx.coroutines.CopyableThrowable<RequestTimeoutException> {

    /**
     * Lets coroutines rebuild this exception with the same URL, timeout and cause.
     */
    override fun createCopy(): RequestTimeoutException = RequestTimeoutException(url, timeoutMs, cause)

}
