/*
 * Checks a credit offer's status through the view model's repository and routes the outcome either
 * to the offer event or to the error message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel

class CheckCreditOfferStatus(
    private val viewModel: CreditsViewModel,
    private val offerId: Long
) {
    suspend fun run() {
        viewModel.repository.checkCreditOfferStatus(offerId).let { result ->
            if (result is Success) {
                val data = result.value
                // The offer event fires only when the body reports success and carries data; a
                // null body, success false or missing data goes to the error path, posting an
                // empty string if there is no message.
                if (data?.success == true && data.data != null) {
                    viewModel.offerEvent.post(Event(data.data))
                } else {
                    viewModel.errorMessage.post(data?.message ?: "")
                }
            } else if (result is ApiError) {
                viewModel.errorMessage.post(result.message)
            } else if (result is ApiCommonError) {
                viewModel.errorMessage.post(result.errorMessage)
            }
        }
    }
}
