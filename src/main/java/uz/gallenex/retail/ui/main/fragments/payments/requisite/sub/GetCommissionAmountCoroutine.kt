/*
 * Asks the repository for the commission on a transfer request. It then passes either the sender's
 * commission to onAmountChanged or an error text to onCommissionError.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.message

class GetCommissionAmountCoroutine(
    private val viewModel: RequisitePayViewModel,
    private val request: CalculateCommissionRequest
) {

    suspend fun run() {
        when (val result = viewModel.repository.getCommissionAmount(request)) {
            is Success -> {
                // A null model, or one whose success is false, reports an empty commission error.
                val data = result.data as CalculateCommissionModel?
                if (data != null && data.success) viewModel.listener.onAmountChanged(amount = data.sender.commission)
                else viewModel.listener.onCommissionError("")
            }
            is ApiError -> {
                // ApiError exposes its text through the message extension, while ApiCommonError
                // uses errorMessage.
                viewModel.listener.onCommissionError(result.message)
            }
            is ApiCommonError -> {
                viewModel.listener.onCommissionError(result.errorMessage)
            }
        }
    }

}
