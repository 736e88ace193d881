/*
 * Runs a Retrofit call and turns its wrapped body into a Result, holding the data or an exception.
 */
package uz.myid.android.sdk

import retrofit2.HttpException
import retrofit2.Response
import uz.gallenex.legacy.core.model.response.BaseResponse

object ResponseHandler {

    /**
     * HTTP 200 is required first; any other code becomes HttpException carrying the whole
     * response.
     */
    suspend inline fun <reified T> unwrapResponse(
        crossinline call: suspend () -> Response<BaseResponse<T>>
    ): Result<T> {
        return try {
            val response = call()

            if (response.raw().code == 200) {
                // A null body or null data falls to the outer failure even when success is true,
                // so data is returned only when both are present.
                response.body()?.let { body ->
                    body.data?.let { data ->
                        if (body.success.not()){
                            Result.failure(Exception(body.message ?: ""))
                        }else {
                            Result.success(data)
                        }
                    }
                } ?: Result.failure(Exception(response.body()?.message ?: ""))
            } else {
                Result.failure(HttpException(response))
            }
        } catch (e: Exception) {
            // Anything thrown by the call or while reading the body becomes a failure instead of
            // propagating.
            Result.failure(e)
        }
    }

}
