package uz.myid.android.sdk

// Replaces the response content with one that reports download progress to the listener, if one is set.
class BodyProgressDownloadSuspend : suspend (HttpResponse) -> HttpResponse? {
    /**
     * Looks for the listener on the client attributes, not the request, and returns null when none
     * is set.
     */
    override suspend fun invoke(httpResponse: HttpResponse): HttpResponse? {
        val listener = httpResponse.call.client
            .attributes.getOrNull(downloadProgressListenerKey) ?: return null
        // A missing Content-Length gives a null total, and a non-numeric header value throws on
        // toLong.
        val observableContent =
            httpResponse.content.observable(httpResponse.coroutineContext, httpResponse.headers[HttpHeaders.ContentLength]?.toLong(), listener)
        val call = httpResponse.call

        // Builds a new call that keeps the original headers and whose content is the observed
        // stream.
        return DelegatedCall(call.client, { observableContent }, call, call.response.headers)
            .execute()
    }
}
