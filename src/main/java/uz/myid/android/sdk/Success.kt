package uz.myid.android.sdk

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

/** A call that answered with a body: [data] is the server's answer, [headers] the reply's headers. */
data class Success<T>(val data: T?, val headers: Headers = headersOf()) : AsyncResult<T>() {
    /** The answer, as the callers that read it as a value name it. */
    val value: T?
        get() = data
}
