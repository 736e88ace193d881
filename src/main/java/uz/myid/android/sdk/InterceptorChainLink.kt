package uz.myid.android.sdk

import okhttp3.Interceptor
import okhttp3.Request

val Interceptor.Chain.request: Request
    get() = request()

/** The request's tags by type, as read by the interceptors. */
val Request.tags: RequestTags
    get() = RequestTags(this)

class RequestTags(private val request: Request) {
    operator fun get(type: Class<*>): Any? = request.tag(type)
}
