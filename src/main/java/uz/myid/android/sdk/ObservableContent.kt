/*
 * Request body that copies another body's length, type and headers. It serves that body's content
 * through a channel built once at construction, which readFrom wraps with the listener and the
 * call context.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal class ObservableContent(
    private val delegate: RequestBody,
    callContext: CallContext,
    private val listener: ValueProvider5
) : RequestBody.ReadChannel() {

    private val callContext: CoroutineContext = callContext

    /**
     * This field must stay declared after callContext, because property initialisers run in order
     * and buildContent reads callContext for write-channel bodies.
     */
    private val observedContent = buildContent(delegate)

    override fun contentLength(): Long? = delegate.contentLength()
    override fun contentType(): MediaType? = delegate.contentType()
    override fun headers(): HeaderValues = delegate.headers()

    /**
     * Generate new channel with same content as original, but adds [listener] for tracking reading progress
     */
    override fun readFrom(): ResultChannel {
        val contentLength = delegate.contentLength()
        return observed(observedContent, callContext, contentLength, listener)
    }

    /**
     * Builds channel with same content of this delegate
     */
    private fun buildContent(requestBody: RequestBody?): ResultChannel {
        // Byte bodies become a channel over their bytes, empty bodies become the empty channel,
        // read-channel bodies give their own channel, and write-channel bodies give the channel of
        // a writer launched in BackgroundScope.
        return when (requestBody) {
            is RequestBody.Wrapper -> buildContent(null)
            is RequestBody.Bytes -> channelOf(requestBody.bytes())
            is RequestBody.NoContent -> ResultChannel.empty
            is RequestBody.ReadChannel -> requestBody.readFrom()
            is RequestBody.WriteChannel -> launchWriter(BackgroundScope, callContext) {
                requestBody.writeTo(channel)
            }.channel
            else -> throw SdkRuntimeException(0)
        }
    }
}
