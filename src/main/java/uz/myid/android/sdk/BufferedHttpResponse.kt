package uz.myid.android.sdk

internal class BufferedHttpResponse(
    client: NetworkClient,
    request: NetworkRequest,
    response: NetworkResponse,
    private val responseBody: ByteArray
) : Call3(client) {
    /**
     * The body is already held in memory, so it can be read more than once.
     */
    override val isBodyAvailable = true

    // A new content channel over the saved body on every read
    override val body: Any
        get() = responseBody.isBufferedWith()

    /**
     * Wraps the request and response so both point back to this call and the response serves the
     * saved bytes.
     */
    init {
        this.request = DelegatingHttpRequest(this, request)
        this.response = ByteArrayHttpResponse(this, responseBody, response)
    }
}
