/*
 * Calls the repository API's client request status endpoint directly, with no wrapper.
 */
package uz.myid.android.sdk

class ClientRequestStatusFetchLambda(private val repository: RemoteIdentificationRepository) {

    suspend operator fun invoke() = repository.api.getClientRequestStatus()
}
