/*
 * Loads the credit status for one product and writes either the credit model or an error text into
 * the view model's state. When the call and the response body both succeed, creditModel is set.
 * Otherwise errorMessage gets the server message or a localized detail, or the network error
 * handler is shown.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel

/**
 * Fetches credit product status from the repository and updates [CreditsViewModel] state accordingly.
 */
class CreditProductStatusCheck(
    private val viewModel: CreditsViewModel,
    private val productId: Long
) {

    suspend fun run() {
        when (val creditStatus = viewModel.repository.getCreditStatus(id = productId)) {
            is Success -> {
                // A null body leaves both creditModel and errorMessage unchanged.
                creditStatus.data?.let {
                    if (it.success) {
                        viewModel.creditModel.value = it.data
                    } else {
                        // With no message, each language falls back to the body's toString when
                        // its detail is missing.
                        val error = it.message ?: run {
                            val uz = it.details?.uz ?: it.toString()
                            val ru = it.details?.ru ?: it.toString()
                            val en = it.details?.en ?: it.toString()
                            // Text for the app language, Russian for any other language
                            when (AppLanguage.appLang) {
                                "uz" -> uz
                                "en" -> en
                                else -> ru
                            }
                        }
                        viewModel.errorMessage.value = error
                    }
                }
            }

            is ApiError -> viewModel.errorMessage.value = creditStatus.error
            is ApiCommonError -> {
                val error = creditStatus.errorMessage
                // An unknown host shows the network handler instead of setting errorMessage.
                if (creditStatus.code == "unKnownHost") {
                    viewModel.networkErrorHandler().show()
                } else {
                    viewModel.errorMessage.value = error
                }
            }
        }
    }

}
