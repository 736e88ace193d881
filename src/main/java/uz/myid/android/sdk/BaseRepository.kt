package uz.myid.android.sdk

import okhttp3.Headers.Companion.headersOf
import retrofit2.Response

/** Base of the repositories that map their calls' answers and failures through [errorHandler]. */
abstract class BaseRepository(val errorHandler: ErrorResponseMapper) {

    /**
     * Runs one call: ApiSuccess2 with the body and headers, Empty for no body or a 204, the
     * errorHandler's failure for an unsuccessful answer. An error envelope in a 2xx answer comes
     * back as an ApiSuccess2 whose success is false; other failures as ApiResult2.fromException
     * makes them.
     */
    protected suspend fun <T> awaitResult(request: suspend () -> Response<T>): ApiResult2<T> {
        return try {
            val response = request()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) Empty() else ApiSuccess2(body, response.headers())
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            when (e) {
                is ApiException2 -> ApiSuccess2(ErrorResponseMapper.errorResponse(e) as T, headersOf())
                else -> ApiResult2.fromException(errorHandler.context, e)
            }
        }
    }

    /** [awaitResult] whose answer comes back as a [Success] (body and headers), as the my-gov fields' view model reads it. */
    protected suspend fun <T> safeApiCall(request: suspend () -> Response<T>): AsyncResult<T> =
        when (val result = awaitResult(request)) {
            is ApiSuccess2 -> Success(result.data, result.headers)
            else -> result
        }
}
