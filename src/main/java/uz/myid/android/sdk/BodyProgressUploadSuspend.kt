package uz.myid.android.sdk

// Wraps the outgoing body so that upload progress is reported to the listener, if one is set.
class BodyProgressUploadSuspend : suspend (RequestBuilder, RequestBody) -> ObservableContent? {
    /**
     * Returns null, leaving the body unwrapped, when no upload listener is set on the request
     * attributes.
     */
    override suspend fun invoke(context: RequestBuilder, body: RequestBody): ObservableContent? {
        val listener =
            context.attributes.getOrNull(uploadProgressListenerKey) ?: return null
        return ObservableContent(body, context.executionContext, listener)
    }
}
