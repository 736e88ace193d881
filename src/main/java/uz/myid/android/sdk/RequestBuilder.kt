/*
 * Collects the parts of an HTTP request in mutable fields and can take over all of them from
 * another builder. copyFrom copies the job, method and body, then the body type, url and headers,
 * and finally every attribute from the source.
 */
package uz.myid.android.sdk

/**
 * Mutable builder holding the url, method, headers, body and attributes of an HTTP request.
 */
public class RequestBuilder : ResponseHeadersProvider {
    public val url: UrlBuilder = UrlBuilder()

    /**
     * Contains request HTTP method.
     */
    public var method: HttpMethod = HttpMethod.GET

    override val headers: HeadersBuilder = HeadersBuilder()

    public var body: Any = EmptyContent

    public var executionContext: Job = CoroutineLauncher.createJob()

    public val attributes: AttributeMap = AttributeMapImpl()

    /**
     * A null type removes the key instead of storing a null value.
     */
    public fun setTypeInfo(bodyType: BodySerializer?) {
        if (bodyType != null) {
            attributes.put(BodyTypeAttribute.KEY, bodyType)
        } else {
            attributes.getMap().remove(BodyTypeAttribute.KEY)
        }
    }

    public fun copyFrom(builder: RequestBuilder) {
        executionContext = builder.executionContext
        method = builder.method
        body = builder.body
        setTypeInfo(builder.attributes.getOrNull(BodyTypeAttribute.KEY))
        url.takeFrom(builder.url)
        // re-applies the path segments through the setter
        url.pathSegments = url.pathSegments
        headers.appendAll(builder.headers)
        // Every source key is copied, including the body type already set above. The cast is
        // unchecked because allKeys gives keys without their value type.
        builder.attributes.allKeys().forEach { key ->
            @Suppress("UNCHECKED_CAST")
            val typedKey = key as AttributeKey<Any>
            attributes.put(typedKey, builder.attributes.get(typedKey))
        }
    }
}
