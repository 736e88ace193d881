package uz.myid.android.sdk

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * A copy of the body, so that reading it leaves the response's own body for its caller; a
 * response without a body fails here.
 */
fun Response.bodyOrThrow(): ResponseBody {
    checkNotNull(body) { "Response has no body" }
    return peekBody(Long.MAX_VALUE)
}

fun ResponseBody.mediaType(): MediaType? = contentType()

val MediaType.value: String
    get() = toString()
