/*
 * Sends a cheque payment through the view model's repository and maps the response onto the view
 * model's live data. A successful result publishes the returned cheque, and every other outcome
 * publishes an error message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.phone.PaymentPhoneViewModel

suspend fun payCheque(
    viewModel: PaymentPhoneViewModel,
    cardNumber: String,
    request: PayChequeRequest
) {
    when (val response = viewModel.repository.pay(cardNumber, request)) {
        is ApiSuccess2 -> {
            val result = response.data as DefaultResponse<*>?

            if (result?.success == true) {
                // A success with null data leaves pendingCheque unchanged.
                val cheque = result.data as CreateChequeModel?
                cheque?.let {
                    viewModel.pendingCheque.value = it
                }
            } else {
                // A null body on a non-success result sets no error at all.
                result?.let {
                    viewModel.errorMessageData.value =
                        it.message
                            ?: run {
                                // Without a message, the details text in the app language is shown
                                val uz = it.details?.uz ?: it.toString()
                                // Each language falls back to the result's whole text when details
                                // or that field is missing.
                                val ru = it.details?.ru ?: it.toString()
                                val en = it.details?.en ?: it.toString()
                                // Only "uz" and "en" pick their own text; any other code, such as
                                // "de", shows Russian.
                                when (AppLocale.appLang) {
                                    "uz" -> uz
                                    "en" -> en
                                    else -> ru
                                }
                            }
                }
            }
        }

        is ApiFailure2 -> {
            // Failures and common errors show the message carried by the response itself.
            viewModel.errorMessageData.value = response.message
        }

        is ApiCommonError -> {
            viewModel.errorMessageData.value = response.errorMessage
        }
    }
}
