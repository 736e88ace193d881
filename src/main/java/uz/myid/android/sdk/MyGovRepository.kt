package uz.myid.android.sdk

class MyGovRepository(
    val myGovAPI: MyGovApi,
    errorHandler: ErrorResponseMapper
): BaseRepository(errorHandler) {

}
