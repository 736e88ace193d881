/*
 * Wraps a response whose body is already held in memory as a byte array. Status, version, both
 * timestamps, headers and coroutine context are taken from the origin response at construction.
 * content() serves the stored bytes instead of reading from the network.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal class ByteArrayHttpResponse(
	private val call: BufferedHttpResponse,
	private val body: ByteArray,
	origin: ResponseBase
) : ResponseBase() {
	/**
	 * These values are read from origin once, so later changes in origin do not show here.
	 */
	private val status: ResponseStatus = origin.status()
	private val version: ProtocolVersion = origin.version()
	private val requestTime: Timestamp = origin.requestTime()
	private val responseTime: Timestamp = origin.responseTime()
	override val headers: ResponseHeaders = origin.headers
	override val coroutineContext: CoroutineContext = origin.coroutineContext

	override fun call(): ClientCall {
		return call
	}

	override fun content(): ByteChannel {
		// A channel is requested over the stored bytes on every call.
		return CancellationUtils.byteChannelOf(body)
	}

	override fun requestTime(): Timestamp {
		return requestTime
	}

	override fun responseTime(): Timestamp {
		return responseTime
	}

	override fun status(): ResponseStatus {
		return status
	}

	override fun version(): ProtocolVersion {
		return version
	}
}
