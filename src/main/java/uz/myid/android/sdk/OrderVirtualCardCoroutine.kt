/*
 * Orders a virtual card through the view model's repository and reports the outcome through its
 * live data. A successful DefaultResponse sets mutableTimestamp for the MastercardKBVirtual method
 * or posts true to mutableEnabled otherwise; an unsuccessful one, an ApiError or an ApiCommonError
 * posts a message to mutableText.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.fragments.payapplication.model.OrderTriaResponse
import uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest

suspend fun orderVirtualCardCoroutine(
    viewModel: OrderCardViewModel,
    request: OrderVirtualCardRequest
) {
    when (val result = viewModel.repository.orderVirtualCard(request)) {
        is ApiSuccess2 -> {
            val defaultResponse = result.data

            // A successful result whose data is not a DefaultResponse updates nothing.
            if (defaultResponse is DefaultResponse && defaultResponse.success) {
                if (request.method == "MastercardKBVirtual") {
                    val data = defaultResponse.data as OrderTriaResponse?

                    viewModel.mutableTimestamp.setValue(data?.id ?: 0L)
                } else {
                    viewModel.mutableEnabled.postValue(true)
                }
            } else if (defaultResponse is DefaultResponse) {
                // The server message wins; otherwise fall back to the details in the app language
                val message = defaultResponse.message ?: when (AppLanguage.appLang) {
                    "en" -> defaultResponse.details?.en ?: defaultResponse.toString()
                    "uz" -> defaultResponse.details?.uz ?: defaultResponse.toString()
                    else -> defaultResponse.details?.ru ?: defaultResponse.toString()
                }

                viewModel.mutableText.postValue(message)
            }
        }

        is ApiError -> {
            viewModel.mutableText.postValue(result.message)
        }

        is ApiCommonError -> {
            viewModel.mutableText.postValue(result.errorMessage)
        }
    }
}
