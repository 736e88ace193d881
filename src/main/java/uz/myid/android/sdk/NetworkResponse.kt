/*
 * Base type for an HTTP response that is also a coroutine scope and a header source. Subclasses
 * supply the originating call, the body channel, the request and response timestamps, the status
 * and the protocol version.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

abstract class NetworkResponse : HeadersProvider, CoroutineScope {
    abstract fun call(): Call3

    abstract fun content(): ResultChannel

    abstract fun request(): Timestamp

    abstract fun headers(): Timestamp

    abstract fun status(): HttpStatusCodes

    abstract fun version(): ProtocolVersion

    final override fun toString(): String {
        // Subclasses cannot override this; it shows the URL of the originating request and the
        // status, such as HttpResponse[url, status].
        return "HttpResponse[" + call().request().url + ", " + status() + "]"
    }
}
