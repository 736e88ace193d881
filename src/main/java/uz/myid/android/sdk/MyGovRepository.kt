package uz.myid.android.sdk

class MyGovRepository(
    val myGovAPI: MyGovApi,
    errorHandler: ErrorResponseMapper
): BaseRepository(errorHandler) {
    /** The catalogue of government services. */
    suspend fun getServices() = awaitResult { myGovAPI.getAllServices() }

    /** The applications sent to the service [method] (its request history); the service screen counts them. */
    suspend fun getServiceInfoList(method: String) = awaitResult { myGovAPI.getPdfRequestHistory(method) }

    /** The service's reference: organization, contact, synchronization date and price. */
    suspend fun getServiceInfo(serviceId: String) = awaitResult { myGovAPI.getServiceReference(serviceId) }
}
