/*
 * Calling the instance wraps the content in a CreateUserRequest, sends it through the repository's
 * api inside repository.execute, and returns what execute returns.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent
import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest

class CreateUserContinuation(
    private val repository: RemoteIdentificationRepository,
    private val content: CreateUserMessageContent
)  {
    suspend operator fun invoke() = repository.execute {
        repository.api.createUser(CreateUserRequest(content))
    }
}
