package uz.myid.android.sdk

import retrofit2.Response

/**
 * One call of the repositories that answer with AsyncResult: Success with the body and headers,
 * Empty for no body or a 204, the server's status text as ApiCommonError for an unsuccessful
 * answer; a thrown failure as AsyncResult.fromException makes it. The body is handed on as the
 * type the repository declares, which differs from the API's only in nullability.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <R> BaseRepository.execute(request: suspend () -> Response<*>): AsyncResult<R> =
    try {
        val response = request()
        val body = response.body()
        when {
            !response.isSuccessful -> ApiCommonError(response.message(), response.code().toString())
            body == null || response.code() == 204 -> Empty()
            else -> Success(body as R, response.headers())
        }
    } catch (e: Exception) {
        AsyncResult.fromException(errorHandler.context, e)
    }

/**
 * Like [execute], but a failed call whose error [onError] can read as the answer's type comes back
 * as that answer.
 */
suspend fun <R> BaseRepository.executeWithConverterBodyError(
    request: suspend () -> Response<*>,
    onError: (Throwable) -> R?,
): AsyncResult<R> =
    try {
        val response = request()
        when {
            response.isSuccessful -> execute { response }
            else -> {
                val failure = retrofit2.HttpException(response)
                onError(failure)?.let { Success(it, response.headers()) } ?: execute { response }
            }
        }
    } catch (e: Exception) {
        onError(e)?.let { Success(it) } ?: AsyncResult.fromException(errorHandler.context, e)
    }
