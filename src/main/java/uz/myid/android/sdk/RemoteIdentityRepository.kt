package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent
import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest

/**
 * Repository over ClientAuthApi.
 */
class RemoteIdentityRepository(val api: ClientAuthApi) : NetworkHelper() {

    /** Sends the identified user's document data, wrapped under MessageContent. */
    suspend fun createUser(content: CreateUserMessageContent) =
        handle { api.createUser(CreateUserRequest(content)) }

    /** Checks the encrypted passport data against the external id. */
    suspend fun checkExternalId(request: CheckExternalIdRequest) = api.checkExternalId(request)

    /** Sends the face photo with the document data for the check. */
    suspend fun checkFace(request: FaceRequest) = api.checkPhoto(request)
}
