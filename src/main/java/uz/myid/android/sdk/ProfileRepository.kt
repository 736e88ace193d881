package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse

/**
 * The signed-in client's profile data, as the profile screen and the main screen are handed it.
 */
class ProfileRepository(
    private val apiService: MainApiService,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    /** Asks the bank to read the client's passport data anew; the answer's details say how it went. */
    suspend fun requestPassportData(): ApiResult2<BaseResponse<Any?>> = awaitResult { apiService.requestPassportData() }
}
