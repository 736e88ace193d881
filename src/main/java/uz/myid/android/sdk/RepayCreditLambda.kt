/*
 * Sends a credit installment repayment through the view model's repository and turns the result
 * into a loading state and an optional message. A success response maps its success flag to
 * Success or Error. A false flag shows the server message only when one exists. API errors and
 * exceptions always set Error along with their own text.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest
import uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel

class RepayCreditLambda(
    private val viewModel: RepayCreditViewModel,
    private val request: RepayCreditRequest
) {
    suspend operator fun invoke() {
        viewModel.repository.repayCreditInstallments(request).let { response ->
            when (response) {
                is ApiSuccess -> {
                    (response.value as DefaultResponse?)?.let { data ->
                        viewModel.loading.value = if (data.success) Loading.LoadingState.Success else Loading.LoadingState.Error
                        if (!data.success) {
                            // A failed response without a message leaves the earlier message value
                            // in place.
                            data.message?.let { message ->
                                viewModel.message.value = message
                            }
                        }
                    }
                }

                is ApiError -> {
                    viewModel.loading.value = Loading.LoadingState.Error
                    viewModel.message.value = response.errorMessage
                }

                is ApiException -> {
                    viewModel.loading.value = Loading.LoadingState.Error
                    viewModel.message.value = response.message
                }

            }
        }
    }
}
