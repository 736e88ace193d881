package uz.myid.android.sdk

/**
 * Http request data.
 */
public class HttpRequestData public constructor(
    /**
     * Request [ParsedUrl].
     */
    public val url: ParsedUrl,

    /**
     * Request [HttpMethod].
     */
    public val method: HttpMethod,

    /**
     * Headers to include in the request.
     */
    public val headers: Headers,

    /**
     * Request body.
     */
    public val body: OutgoingContent,

    /**
     * Request [executionContext].
     */
    public val executionContext: Job,

    /**
     * Request additional [attributes].
     */
    public val attributes: Attributes
) {
    /**
     * Lists the capability keys found in the attributes; when no capability map was registered it
     * is empty, never null.
     */
    public val capabilities: Set<HttpClientEngineCapability<*>> =
        attributes.getOrNull(CapabilityRegistry.capabilitiesType)?.keys ?: emptySet()

    /**
     * Gives null both when no capability map exists and when this key has no entry.
     */
    public fun getAttribute(key: HttpTimeoutCapability): Any? =
        attributes.getOrNull(CapabilityRegistry.capabilitiesType)?.get(key)

    /**
     * Only the url and method are printed, so headers and body stay out of logs.
     */
    override fun toString(): String {
        return "HttpRequestData(url=$url, method=$method)"
    }
}
