package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Request view whose coroutine context, headers, url, body and attributes are each read from
 * origin on every access rather than captured once.
 */
public class DelegatingHttpRequest(call: BufferedHttpResponse, private val origin: HttpClientRequest) : HttpClientRequest {
   public override val coroutineContext: CoroutineContext
      get() {
         return origin.coroutineContext;
      }


   public override val headers: Headers
      get() {
         return origin.headers;
      }


   public override val url: ParsedUrl
      get() {
         return origin.url;
      }


   public override val body: HttpMethod
      get() {
         return origin.body;
      }


   public override val attributes: RequestAttributes
      get() {
         return origin.attributes;
      }

}
