/*
 * Suspending handler that reads each response body as UTF-8 text, wraps it using the response, and
 * emits the result to collector.
 */
package uz.myid.android.sdk

class TextBodyCollector(val collector: ResponseCollector<ResponseEnvelope>) : suspend (ApiResponse) -> Unit {

    override suspend fun invoke(response: ApiResponse) =
        collector.emit(response.wrapResponse(response.readBodyText(Charsets.UTF_8)))

}
