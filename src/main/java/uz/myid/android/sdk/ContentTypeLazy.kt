/*
 * Returns null when the response has no Content-Type header; otherwise returns the header value
 * passed to MediaType.b.
 */
package uz.myid.android.sdk

class ContentTypeLazy(val response: ResponseInfo) : () -> MediaType? {

  override fun invoke(): MediaType? {
    return response.headers.get("Content-Type")?.let { MediaType.b(it) }
  }
}
