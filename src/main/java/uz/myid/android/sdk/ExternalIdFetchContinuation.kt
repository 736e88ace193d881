/*
 * Keeps a repository and a GetExternalIdRequest, and sends that request through
 * repository.api.getExternalId when fetch is called.
 */
package uz.myid.android.sdk

class ExternalIdFetchContinuation(
    private val repository: RemoteIdentityRepository,
    private val request: GetExternalIdRequest
) {
    suspend fun fetch() =
        repository.api.getExternalId(request)
}
