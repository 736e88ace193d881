/*
 * Asks the repository to create a cheque and routes the outcome into the view model. Successful
 * data goes to createChequeResult and failures go to message, except a Success whose value is
 * null, which sets nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

suspend fun createCheque(
    viewModel: PaymentsViewModel, sourceId: String, request: CreateChequeRequest,
) {
    when (val next = viewModel.repository.createCheque(sourceId, request)) {
        is Success -> {
            if (next.value?.success == true) {
                viewModel.createChequeResult.setValue(next.value.data)
            } else {
                next.value?.let {
                    // The text is chosen in order: the server message first, then the details
                    // field for appLang (uz, en, otherwise ru), then the whole object's toString
                    // if the chosen field is null.
                    viewModel.message.setValue(it.message ?: it.details?.let { details ->
                        when (appLang) {
                            "uz" -> details.uz
                            "en" -> details.en
                            else -> details.ru
                        }
                    } ?: it.toString())
                }
            }
        }
        is ApiError -> viewModel.message.setValue(next.errorMessage)
        is ApiCommonError -> viewModel.message.setValue(next.errorMessage)
    }
}
