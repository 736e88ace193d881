/*
 * Runs the client request status fetch inside the repository's executeRequest call.
 */
package uz.myid.android.sdk

class ClientRequestStatusCollector(private val repository: RemoteIdentificationRepository) {

    suspend operator fun invoke() = repository.executeRequest(ClientRequestStatusFetchLambda(repository)::invoke)
}
