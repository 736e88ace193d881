package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.main.MainViewModel

class SendCheckRequestCoroutine(
    private val viewModel: MainViewModel,
    private val request: CheckRequest
) {
    /**
     * Failure is only logged, so checkResultId keeps its previous value when the check fails.
     */
    suspend operator fun invoke() {
        viewModel.checkUseCase.check(request)
            .onSuccess { data: CheckDTO ->
                viewModel.checkResultId.value = data.id
            }.onFailure { throwable: Throwable ->
                val message = "checkRequest error: ${throwable.message}"

                logMessage(message)
            }
    }
}
