package uz.myid.android.sdk

import okhttp3.Request

typealias InterceptorChainLink = okhttp3.Interceptor.Chain

typealias InterceptorChain = okhttp3.Request

val InterceptorChainLink.request: Request
    get() = request()

/** The request's tags by type, as read by the interceptors. */
val Request.tags: RequestTags
    get() = RequestTags(this)

class RequestTags(private val request: Request) {
    operator fun get(type: Class<*>): Any? = request.tag(type)
}
