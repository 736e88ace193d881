package uz.myid.android.sdk

class HomeRepository(
        private val mainApiService: MainApiService,
        errorHandler: ErrorHandler
) : BaseRepository(errorHandler) {

    /**
     * A successful response with no body or status 204 gives Empty; a non-2xx status goes to the
     * error handler's failure.
     */
    suspend fun cancelForm(externalFormId: Long): AsyncResult<ApiError2<Any>> {
        return try {
            val response = mainApiService.cancelForm(
                    externalFormId
            )
            if (response.raw.isSuccessful()) {
                val body = response.body
                val headers = response.raw.headers
                if (body == null || response.raw.code == 204) {
                    return Empty()
                }
                // Headers are asserted non-null here, so a successful raw response must carry
                // headers.
                Success(body, headers!!)
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            // An ApiException2 is turned into a Success carrying the parsed error body with empty
            // headers; any other exception becomes a failure result.
            if (e is ApiException2) {
                Success(errorHandler.errorResponse(e), Headers.empty())
            } else {
                AsyncResult.fromException(errorHandler.context, e)
            }
        }
    }

    // The outcome is built the same way as in cancelForm but is not returned
    suspend fun requestCreditConfirm(creditId: Long) {
        try {
            val response = mainApiService.requestCreditConfirm(creditId)
            if (response.raw.isSuccessful()) {
                val body = response.body
                val headers = response.raw.headers
                if (body == null || response.raw.code == 204) {
                    Empty<Any>()
                } else {
                    Success(body, headers!!)
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            if (e is ApiException2) {
                Success(errorHandler.errorResponse(e), Headers.empty())
            } else {
                AsyncResult.fromException(errorHandler.context, e)
            }
        }
    }

}
