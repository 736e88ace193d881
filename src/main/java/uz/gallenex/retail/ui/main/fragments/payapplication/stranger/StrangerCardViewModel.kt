package uz.gallenex.retail.ui.main.fragments.payapplication.stranger

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.myid.android.sdk.Cu3
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.Wz2
import uz.myid.android.sdk.ZA
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.nB
import uz.myid.android.sdk.tB

class StrangerCardViewModel(
    private val repository: Cu3
) : n75() {

    val errorMessage = Q53<String>()
    val chequeResult = Q53<ChequeResponse>()

    fun createCheque(requestCreateCheque: RequestCreateCheque) {
        viewModelScope.launch {
            // Every branch other than a usable success ends in errorMessage, so observers see
            // exactly one outcome per call, except as noted below.
            when (val result = repository.h(requestCreateCheque)) {
                is tB -> {
                    val defaultResponse = result.a
                    // A successful response whose cheque is null posts nothing, so neither
                    // chequeResult nor errorMessage fires.
                    if (defaultResponse != null && defaultResponse.e()) {
                        val cheque = defaultResponse.b()
                        cheque?.let { chequeResult.i(it) }
                    } else if (defaultResponse != null) {
                        val details = defaultResponse.c()
                        // Each language falls back to the whole response's text when the details
                        // or that translation are null.
                        val uzMessage = details?.uz ?: defaultResponse.toString()
                        val ruMessage = details?.ru ?: defaultResponse.toString()
                        val enMessage = details?.en ?: defaultResponse.toString()

                        // Message in the app's language, Russian for any other
                        errorMessage.l(
                            when (Wz2.b) {
                                "uz" -> uzMessage
                                "ru" -> ruMessage
                                "en" -> enMessage
                                else -> ruMessage
                            }
                        )
                    }
                }

                is nB -> {
                    errorMessage.l(result.b)
                }

                is ZA -> {
                    errorMessage.l(result.a)
                }
            }
        }
    }
}
