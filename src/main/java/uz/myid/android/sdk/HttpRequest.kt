package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import okhttp3.Call

class HttpRequest(builder: RequestBuilder) : HttpMessage {
  override val method: HttpMethod = builder.method

  override val url: ParsedUrl = builder.url.build()

  override val attributes: Attributes = builder.attributes

  override val headers: HeadersWrapper = builder.headers.build()

  /**
   * Reading this property always throws, because checkCall never returns a call for a request
   * built from a builder.
   */
  override val coroutineContext: CoroutineContext
    get() = checkCall().coroutineContext

  // Built straight from a builder, so there is never a call behind this request.
  fun checkCall(): Call = error("Call is not initialized")
}
