package uz.myid.android.sdk

class MyGovRepository(
    val myGovAPI: MyGovApi,
    errorHandler: ErrorResponseMapper
): BaseRepository(errorHandler) {
    /** The catalogue of government services. */
    suspend fun getServices() = awaitResult { myGovAPI.getAllServices() }
}
