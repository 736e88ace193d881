/*
 * Adds a MainViewModel extension that requests passport data on the view model's scope and reports
 * the result through two holders. passportUpdated receives the localized details text on success.
 * passportUpdateError receives it on an unsuccessful response, and it also receives the failure's
 * error or message.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.MainViewModel

/**
 * Coroutine for changing passport data
 */
fun MainViewModel.changeClientPassportData() {
    // The coroutine is tied to viewModelScope, so clearing the view model cancels a pending
    // request.
    viewModelScope.launch {
        when (val res = profileRepository.requestPassportData()) {
            is ApiSuccess2<*> -> {
                // A success result with null data posts nothing to either holder.
                res.data?.let {
                    // The data must be a BaseResponse; any other type makes this cast throw.
                    val isSuccess = (it as BaseResponse<*>).success
                    // "en" and "uz" map directly, and every other language code falls back to ru.
                    // A missing details object or translation yields an empty string.
                    val text = when (AppLanguage.appLang) {
                        "en" -> it.details?.en ?: ""
                        "uz" -> it.details?.uz ?: ""
                        else -> it.details?.ru ?: ""
                    }

                    if (isSuccess) {
                        passportUpdated.setValue(text)
                    } else {
                        passportUpdateError.setValue(text)
                    }
                }
            }

            is ApiFailure2<*> -> passportUpdateError.setValue(res.error)
            is ApiCommonError<*> -> passportUpdateError.setValue(res.errorMessage)
        }
    }

}
