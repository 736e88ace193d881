/*
 * Wraps one check request as a suspend function taking a CoroutineScope. Invoking it sends the
 * request through the view model's check use case and stores the returned id in checkResult.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.main.MainViewModel

class SendCheckRequestCoroutine(
    private val viewModel: MainViewModel,
    private val request: CheckRequest
) : suspend (CoroutineScope) -> Unit {
    /**
     * Failure is only logged, so checkResult keeps its previous value when the check fails.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Every invoke sends the request again, and each success overwrites the stored id.
        viewModel.checkUseCase.check(request)
            .onSuccess { data: CheckDTO ->
                viewModel.checkResult.value = data.id
            }.onFailure { throwable: Throwable ->
                val message = "checkRequest error: ${throwable.message}"

                logMessage(message)
            }
    }
}
