/*
 * Holds the suspended state of HttpRedirectHandler.handleCall, so that the call can resume after a
 * suspension point. The fields keep the sender, the request, the current call and the URLs being
 * followed. invokeSuspend re-enters handleCall with this object, and handleCall reads its saved
 * values back from it.
 */
package uz.myid.android.sdk

/**
 * Suspension state of the redirect handling call.
 */
@DebugMetadata(
    c = "io.ktor.client.plugins.HttpRedirectKt",
    f = "HttpRedirect.kt",
    l = [91],
    m = "HttpRedirect\$lambda\$2\$handleCall"
)
class HttpRedirectHandleCallContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var sender: SendInterceptor.Sender? = null

    @JvmField
    var requestBuilder: RequestBuilder? = null

    @JvmField
    var call: ClientCall? = null

    @JvmField
    var currentUrl: RequestUrl? = null

    @JvmField
    var originalUrl: RequestUrl? = null

    @JvmField
    var protocol: UrlProtocol? = null

    @JvmField
    var location: String? = null

    @JvmField
    var nextUrl: RequestUrl? = null

    @JvmField
    var downgradeAllowed: Boolean = false

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * The null and false arguments are placeholders. When resumed, handleCall takes its values
     * from this continuation's fields, not from the parameters.
     */
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption, so handleCall reuses this continuation
        // rather than creating a new one.
        label = label or Int.MIN_VALUE
        return HttpRedirectHandler.handleCall(null, null, null, false, null, this)
    }
}
