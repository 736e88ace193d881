/*
 * Fetches a product's status on the view model, with loading set true for the duration of the
 * call. A successful payload fills singleCredit, and failures set errorMessage. An unknown-host
 * error calls callFromApi.onComplete instead of setting a message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

internal suspend fun MainViewModel.checkProductStatusById(productId: Long) {
    loading.value = true
    when (val response = apiRepository.getProductStatus(productId)) {
        is ApiSuccess2<*> -> {
            val data = response.data as ApiError2<*>?
            if (data != null && data.success) {
                singleCredit.value = data.data as SingleCreditModel?
            } else if (data != null) {
                // A non-null message is used as is; otherwise the text is picked by
                // AppLanguage.appLang, and any code other than uz, ru or en gets the ru text.
                errorMessage.value = data.message ?: run {
                    // Each translation falls back to the response's string form
                    val uz = data.details?.uz ?: data.toString()
                    val ru = data.details?.ru ?: data.toString()
                    val en = data.details?.en ?: data.toString()
                    when (AppLanguage.appLang) {
                        "uz" -> uz
                        "ru" -> ru
                        "en" -> en
                        else -> ru
                    }
                }
            }
        }
        is ApiFailure2<*> -> {
            errorMessage.value = response.error
        }
        is ApiCommonError<*> -> {
            if (response.code == "unKnownHost") {
                callFromApi.onComplete()
            } else {
                errorMessage.value = response.errorMessage
            }
        }
    }
    // Runs after every branch, including the onComplete one, so loading is cleared on each handled
    // response.
    loading.value = false
}
