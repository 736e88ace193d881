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
}
