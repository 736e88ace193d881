/*
 * Creates a user through the identification API and maps every outcome, including thrown
 * exceptions, to an AsyncResult.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest

internal class RemoteIdentificationRepository(
    private val apiService: IdentificationApi,
    errorMapper: ErrorResponseMapper,
) : BaseRepository(errorMapper) {

    suspend fun createUser(request: CreateUserRequest): AsyncResult<DefaultResponse<Any>> {
        return try {
            val response = apiService.createUser(request)
            if (response.rawResponse.isSuccessful) {
                val data = response.body
                val headers = response.rawResponse.headers
                // A 204 status or a null body yields Empty even though the call succeeded.
                if (data != null && response.rawResponse.code != 204) {
                    AsyncResult.Success(data, headers!!)
                } else {
                    AsyncResult.Empty()
                }
            } else {
                errorMapper.toFailure(response)
            }
        } catch (e: Exception) {
            with(errorMapper) {
                // A RestException is reported as a Success carrying the mapped error response with
                // empty headers; any other exception becomes a failure tagged with the mapper's
                // error source.
                if (e is RestException) {
                    AsyncResult.Success(e.errorResponse(), ResponseHeaders.empty())
                } else AsyncResult.fromException(errorMapper.errorSource, e)
            }
        }
    }
}
