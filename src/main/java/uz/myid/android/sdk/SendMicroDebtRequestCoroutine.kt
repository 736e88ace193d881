/*
 * Sends a micro-loan order through the view model's repository and reports the outcome through the
 * view model's state. Every path clears loading. A successful body logs a CARD_MICROLOAN analytics
 * event; failures set an error message, or show the no-internet handler when the host is unknown.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest

suspend fun sendMicroDebtRequest(viewModel:CreditsViewModel,request:MicoCreditRequest) {
    val response=viewModel.repository.orderMicroDebt(request)
    if (response is Success) {
        val data: DefaultResponse? = response.data
        if (data != null && data.success) {
            // Loading is cleared on success.
            viewModel.loading.value = false
            viewModel.analyticsManager.sendEvent(
                AnalyticsEvent(
                    AnalyticsEventType.CARD_MICROLOAN,
                    null
                )
            )
        }else{
            viewModel.loading.value = false
            // The error text is the body's message if present; otherwise the details for
            // AppLanguage.appLang, with unmatched languages using the ru details; otherwise the
            // body's toString. A null body sets no message.
            data?.let { it ->
                viewModel._errorMessage.value = it.message ?: when (AppLanguage.appLang) {
                    "uz" -> it.details?.uz ?: it.toString()
                    "ru" -> it.details?.ru ?: it.toString()
                    "en" -> it.details?.en ?: it.toString()
                    else -> it.details?.ru ?: it.toString()
                }
            }
        }
    }else {
        viewModel.loading.value = false
        // Other non-Success response types only clear loading.
        when (response) {
            is ApiError -> {
                viewModel._errorMessage.value = response.message
            }
            is ApiCommonError -> {
                if (response.code == "unKnownHost") {
                    viewModel.noInternetHandler.show()
                } else {
                    viewModel._errorMessage.setValue(response.errorMessage)
                }
            }
        }
    }
}
