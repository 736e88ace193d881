package uz.myid.android.sdk

/**
 * Wraps a response body with its metadata; both built here come from successful responses.
 */
class ApiResponse2<T>(
    val rawResponse: ResponseMeta,
    body: T?,
    errorBody: ErrorResponseBody?
) {

    val body: T? = body
    val errorBody: ResponseBody? = errorBody

    companion object {
        @JvmStatic
        fun <T> success(body: T?): ApiResponse2<T> {
            return fromRawResponse(
                body,
                ResponseMeta.Builder()
                    .code(200)
                    .message("OK")
                    .protocol(AlpnProtocol.HTTP_1_1)
                    .request(
                        InterceptorChain.Builder()
                            .url("http://localhost/")
                            .build()
                    ).build()
            )
        }

        @JvmStatic
        fun <T> fromRawResponse(body: T?, rawResponse: ResponseMeta): ApiResponse2<T> {
            // A response that is not successful throws IllegalArgumentException.
            require(rawResponse.isSuccessful()) { "rawResponse must be successful response" }
            return ApiResponse2(
                rawResponse,
                body,
                null
            )
        }
    }

    override fun toString(): String {
        return rawResponse.toString()
    }
}
