package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Response that takes its content from [block], reports the given [call] and [headers] and
 * delegates everything else to [origin].
 */
internal class RequestData constructor(
    override val call: Call3,
    private val block: () -> ResultChannel,
    private val origin: HttpResponse,
    override val headers: Headers,
) : HttpResponse() {
    /**
     * Each call runs block again, so the content comes from whatever block returns at that moment.
     */
    override fun content(): ResultChannel {
        return block()
    }

    /**
     * The request, headers, status, version and coroutine context always come from origin; only
     * content is replaced.
     */
    override fun request(): HeaderBlock {
        return origin.request()
    }

    override fun headers(): HeaderBlock {
        return origin.headers()
    }

    override fun status(): HttpStatusCodes {
        return origin.status()
    }

    override fun version(): HttpVersion {
        return origin.version()
    }

    /**
     * Read once at construction, so a coroutine context origin returns later is not picked up.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
