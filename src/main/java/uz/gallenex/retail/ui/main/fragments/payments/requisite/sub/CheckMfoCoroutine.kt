/*
 * Validates a bank code through the view model's repository and routes the reply to the listener.
 * The payload string of a successful reply goes to onNotice, an unsuccessful reply goes to
 * onWarning, and any other result goes to onError.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.Success

class CheckMfoCoroutine(
    private val viewModel: RequisitePayViewModel,
    private val bankCode: String?
) {

    suspend fun run() {
        // A null bankCode is sent as an empty string under the "bankCode" key.
        when (val result = viewModel.repository.checkMfo(
            mapOf("bankCode" to bankCode.orEmpty())
        )) {
            is Success -> {
                val response = result.data as DefaultResponse?
                if (response != null && response.success) {
                    // On success the payload itself is the notice text.
                    val map = response.data as String
                    viewModel.listener.onNotice(map)
                } else {
                    // Without a server message, fall back to a localized text for the app language
                    viewModel.listener.onWarning(response?.message ?: when (AppLanguage.appLang) {
                        "uz" -> response?.details?.uz ?: "Bank topilmadi"
                        "en" -> response?.details?.en ?: "Code bank not found"
                        else -> response?.details?.ru ?: "МФО банка не обнаружен"
                    })
                }
            }
            else -> {
                // Any result other than Success reports the fixed text "error".
                viewModel.listener.onError("error")
            }
        }
    }

}
