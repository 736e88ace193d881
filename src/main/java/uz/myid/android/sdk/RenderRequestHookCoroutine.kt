package uz.myid.android.sdk

/**
 * Calls the block with the pipeline context and the subject. On a null result it returns without
 * proceeding.
 */
suspend fun PipelineContext.renderRequestHook(
    subject: Any,
    block: suspend (RequestBuilder, Any) -> RenderedContent?
) {
    val requestBuilder = context
    val result = block(requestBuilder, subject) ?: return
    proceedWith(result)
}
