/*
 * Sends an order request through the repository and publishes the outcome: a created id into
 * mutableAmount on success, otherwise an error message into mutableText.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.model.OrderTriaRequest

/** The coroutine body of [OrderCardViewModel.orderTriaCard]. */
suspend fun OrderCardViewModel.submitOrderTriaCard(request: OrderTriaRequest) {
    when (val result = repository.orderTriaCard(request)) {
        is ApiSuccess2 -> {
            val body = result.data
            if (body != null && body.success) {
                mutableAmount.value = body.data?.id!!
            } else if (body != null) {
                // A server message wins; otherwise the detail for the app language is used,
                // falling back to Russian for unknown languages and to the whole body text when a
                // detail is missing.
                mutableText.value = body.message ?: run {
                    val uz = body.details?.uz ?: body.toString()
                    val ru = body.details?.ru ?: body.toString()
                    val en = body.details?.en ?: body.toString()
                    when (AppLanguage.appLang) {
                        "uz" -> uz; "ru" -> ru; "en" -> en; else -> ru
                    }
                }
            }
        }
        is ApiFailure2 -> mutableText.value = result.error
        is ApiCommonError -> mutableText.value = result.errorMessage
        else -> {}
    }
}
