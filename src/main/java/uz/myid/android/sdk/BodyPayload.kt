/*
 * Describes a body as header bytes plus an optional length, with two variants that each hand out
 * their content through a function.
 */
package uz.myid.android.sdk

import okio.BufferedSource

abstract class BodyPayload(val headers: ByteArray, val contentLength: Long?) {

    /**
     * The BufferedSource is obtained by calling provider, not stored in the payload.
     */
    public class DeferredPayload(headers: ByteArray,  val provider: () -> BufferedSource, contentLength: Long?) : BodyPayload(headers, contentLength)

    /**
     * The ResultChannel is likewise produced by calling provider.
     */
    public class LazyPayload(headers: ByteArray,  val provider: () -> ResultChannel, contentLength: Long?) : BodyPayload(headers, contentLength)
}
