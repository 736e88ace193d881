package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.cards.model.ConfirmSalaryCardRequest

/** Confirms the salary card's activation: the application and the hash of the passed photo check. */
class SalaryCardActivationCall(
    private val applicationId: Long?,
    private val checkPhotoHash: String?,
    private val repository: AuthRepository,
) : suspend (CoroutineScope) -> Response<DefaultResponse<Any>?> {
    override suspend fun invoke(scope: CoroutineScope): Response<DefaultResponse<Any>?> =
        repository.confirmSalaryCard(ConfirmSalaryCardRequest(applicationId, checkPhotoHash))
}
