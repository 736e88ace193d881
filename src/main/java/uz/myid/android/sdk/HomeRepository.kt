package uz.myid.android.sdk

class HomeRepository(
        private val mainApiService: MainApiService,
        errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {

    /**
     * A successful response with no body or status 204 gives Empty; a non-2xx status goes to the
     * error handler's failure (BaseRepository.awaitResult). The form is cancelled as the main
     * screen cancels an application.
     */
    suspend fun cancelForm(externalFormId: Long): ApiResult2<ApiError2<Any?>> =
        awaitResult { mainApiService.cancelApplication(externalFormId) }

    // The outcome is built the same way as in cancelForm but is not returned
    suspend fun requestCreditConfirm(creditId: Long) {
        awaitResult { mainApiService.requestCreditConfirm(creditId) }
    }

}
