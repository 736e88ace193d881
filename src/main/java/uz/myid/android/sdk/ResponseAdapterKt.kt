/*
 * Top-level DEFAULT constant, the attribute key for a ResponseAdapter, and a RequestBuilder
 * extension that loads a URL string into its url builder.
 */
package uz.myid.android.sdk

@JvmField
public val DEFAULT: Int = 0

@PublishedApi
internal val ResponseAdapterAttributeKey: AttributeKey<ResponseAdapter> =
    AttributeKey("ResponseAdapterAttributeKey")

public fun RequestBuilder.setUrl(urlString: String) {
  UrlBuilders.takeFrom(this.url, urlString)
}
