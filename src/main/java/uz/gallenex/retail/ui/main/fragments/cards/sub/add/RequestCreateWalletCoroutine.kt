/*
 * Creates a wallet through the view model's repository and reports the outcome to a
 * WalletCallback. createWallet launches requestCreateWallet in the view model's scope, with a
 * one-entry map that holds the currency. A reply counts as success only when the error model says
 * success and its data map holds the string "true" under "success". Every other reply calls
 * onFailure and, where a message exists, puts it in errorMessage.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiError2
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.message
import uz.myid.android.sdk.value
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun requestCreateWallet(
    viewModel: AddCardViewModel,
    map: Map<String, String>,
    callback: AddWalletFragment.WalletCallback
) {
    when (val state = viewModel.repository.createWallet(map)) {
        is ApiSuccess2 -> {
            val errorModel = state.value as ApiError2<*>?
            if (errorModel != null && errorModel.success) {

                val result = (errorModel.data as Map<String, String>?)
                // A null data map reads as empty, so data = {"success": "false"} and null data
                // both end in onFailure.
                if ((result ?: emptyMap())["success"] == "true") callback.onSuccess() else callback.onFailure()
            } else if (errorModel != null) {
                // Server message first, otherwise the localized details for the app language
                viewModel.errorMessage.setValue(
                    errorModel.message ?: when (AppLanguage.appLang) {
                        "uz" -> errorModel.details?.uz ?: errorModel.toString()
                        "en" -> errorModel.details?.en ?: errorModel.toString()
                        else -> errorModel.details?.ru ?: errorModel.toString()
                    }
                )
                callback.onFailure()
            } else {
                callback.onFailure()
            }
        }
        else -> {
            // onFailure runs before errorMessage is set here, so a callback that reads
            // errorMessage still sees the previous value.
            callback.onFailure()
            if (state is ApiFailure2) {
                viewModel.errorMessage.value = (state).message
            } else if (state is ApiError<*>) {
                viewModel.errorMessage.value = (state).errorMessage
            }
        }
    }
}

/** Asks for a new wallet in [currency]; [callback] hears whether the bank accepted it. */
fun AddCardViewModel.createWallet(currency: String, callback: AddWalletFragment.WalletCallback) {
    viewModelScope.launch {
        requestCreateWallet(this@createWallet, mapOf("currency" to currency), callback)
    }
}
