/*
 * Sends the deposit data through the view model's repository and turns the result into the view
 * model's observable state. When the result map reports "true", the view model loads the new
 * deposit's details in a separate coroutine, publishes the map in params, sets emptyState to true
 * and tracks an OPEN_DEPOSIT analytics event. When the map reports otherwise, its message is
 * shown. A response whose own success flag is false shows the server message or a localized detail
 * text. API errors and exceptions set emptyState to false and show their text, except the
 * unKnownHost code, which calls dismiss on the callback from getCallFromApi.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.DepositActionData

class DepositCreateLambda(private val viewModel: DepositsViewModel, private val data: DepositActionData) {
    suspend operator fun invoke() {
        viewModel.repository.execute(data).let { response ->
            when (response) {
                is ApiSuccess -> {
                    (response.value as DefaultResponse?)?.let { defaultResponse ->
                        if (defaultResponse.success) {
                            (defaultResponse.data as Map<String, String?>?)?.let { result ->
                                if (result["success"] == "true") {
                                    // A missing depositId becomes an empty string, and that value
                                    // is still passed to loadDepositDetails.
                                    val depositId = result["depositId"] ?: ""
                                    // The details load runs in its own coroutine in
                                    // viewModelScope, so the state updates below do not wait for
                                    // it.
                                    viewModel.viewModelScope.launch {
                                        viewModel.loadDepositDetails(depositId)
                                    }
                                    viewModel.params.value = result
                                    viewModel.emptyState.value = true
                                    // summa is parsed as a whole number and divided by 100 with
                                    // integer division, so "150075" gives 1500; a value that does
                                    // not parse gives null.
                                    val amount = data.summa.toLongOrNull()?.div(100)
                                    viewModel.analyticsManager.track(
                                        AnalyticsEventData(
                                            AnalyticsEventName.OPEN_DEPOSIT,
                                            buildMap<String, Any?> {
                                                put(AnalyticsParam.KEY_DEPOSIT_TYPE, data.depId)
                                                // The amount key is added only when summa parsed, so
                                                // the event may carry just the deposit type.
                                                if (amount != null) {
                                                    put(AnalyticsParam.KEY_DEPOSIT_AMOUNT, amount)
                                                }
                                            }
                                        )
                                    )
                                } else {
                                    // A refusal inside a successful response shows the map's
                                    // message, which may itself be null.
                                    viewModel.emptyState.value = false
                                    viewModel.errorMessage.value = result["message"]
                                }
                                // enabled is set back to true after either branch of the result
                                // map's success flag.
                                viewModel.enabled.value = true
                            }
                        } else {
                            // With no message, the text in details matching AppLanguage.appLang is
                            // used; each language falls back to the whole response's toString when
                            // its text is missing.
                            viewModel.errorMessage.value = defaultResponse.message ?: run {
                                val uz = defaultResponse.details?.uz ?: defaultResponse.toString()
                                val ru = defaultResponse.details?.ru ?: defaultResponse.toString()
                                val en = defaultResponse.details?.en ?: defaultResponse.toString()
                                // Pick the text for the current app language, Russian by default
                                when (AppLanguage.appLang) {
                                    "uz" -> uz
                                    "ru" -> ru
                                    "en" -> en
                                    else -> ru
                                }
                            }
                        }
                    }
                }
                is ApiError -> {
                    viewModel.emptyState.value = false
                    // The unKnownHost code leaves errorMessage untouched and dismisses through
                    // getCallFromApi instead.
                    if (response.code == "unKnownHost") {
                        viewModel.getCallFromApi().dismiss()
                    } else {
                        viewModel.errorMessage.value = response.errorMessage
                    }
                    viewModel.enabled.value = true
                }

                is ApiException -> {
                    viewModel.emptyState.value = false
                    viewModel.errorMessage.value = response.message
                    viewModel.enabled.value = true
                }

            }
        }
    }
}
