/*
 * Decodes a response body as UTF-8 text, wraps it together with the response, and emits the result
 * to the given flow collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyCollector(
    val sink: FlowCollector<WrappedResponse?>,
) {

    suspend operator fun invoke(response: OQ1) {
        val body = SQ1.a(response, Charsets.UTF_8)
        val wrapped = ResponseUtils.wrapResponse(response, body)
        sink.a(wrapped)
    }
}
