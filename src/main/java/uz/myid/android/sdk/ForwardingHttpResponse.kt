/*
 * An HttpRequest that forwards its coroutine context, headers, URL, method and content to the
 * wrapped origin request.
 */
package uz.myid.android.sdk

internal class ForwardingHttpResponse(
        call: Call3,
        private val origin: HttpRequest
) : HttpRequest {

    override val coroutineContext
        get() = origin.coroutineContext

    override val headers
        get() = origin.headers

    override val url
        get() = origin.url

    override val method
        get() = origin.method

    override val content
        get() = origin.content
}
