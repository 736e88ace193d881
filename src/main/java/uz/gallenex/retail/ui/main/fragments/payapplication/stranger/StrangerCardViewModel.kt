package uz.gallenex.retail.ui.main.fragments.payapplication.stranger

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.Event
import uz.myid.android.sdk.ProcessState3
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque
import uz.myid.android.sdk.PaidApplicationRepository

class StrangerCardViewModel(
    private val repository: PaidApplicationRepository
) : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val chequeResult = MutableLiveData<ChequeResponse>()

    fun createCheque(requestCreateCheque: RequestCreateCheque) {
        viewModelScope.launch {
            // Every branch other than a usable success ends in errorMessage, so observers see
            // exactly one outcome per call, except as noted below.
            when (val result = repository.createCheque(requestCreateCheque)) {
                is ApiSuccess2 -> {
                    val defaultResponse = result.data
                    // A successful response whose cheque is null posts nothing, so neither
                    // chequeResult nor errorMessage fires.
                    if (defaultResponse != null && defaultResponse.success) {
                        val cheque = defaultResponse.data
                        cheque?.let { chequeResult.value = it }
                    } else if (defaultResponse != null) {
                        val details = defaultResponse.details
                        // Each language falls back to the whole response's text when the details
                        // or that translation are null.
                        val uzMessage = details?.uz ?: defaultResponse.toString()
                        val ruMessage = details?.ru ?: defaultResponse.toString()
                        val enMessage = details?.en ?: defaultResponse.toString()

                        // Message in the app's language, Russian for any other
                        errorMessage.postValue(
                            when (AppLanguage.appLang) {
                                "uz" -> uzMessage
                                "ru" -> ruMessage
                                "en" -> enMessage
                                else -> ruMessage
                            }
                        )
                    }
                }

                is ApiFailure2 -> {
                    errorMessage.postValue(result.error)
                }

                is ApiCommonError -> {
                    errorMessage.postValue(result.errorMessage)
                }
            }
        }
    }

    /**
     * The card-entry screen's form of [createCheque]: the application, its payment method and the
     * typed card number and expiry make the check request.
     */
    fun generateCheque(applicationId: Long, methodName: String?, cardNumber: String, cardExpiry: String) {
        createCheque(RequestCreateCheque(applicationId, methodName.orEmpty(), cardNumber.replace(" ", ""), cardExpiry))
    }

    /** The own-card payment's steps, each handed out once. */
    val paymentResult = MutableLiveData<Event<ProcessState3>>()

    /** Asks the screen for the SMS code; the value is the masked number it was sent to. */
    val checkOtp = MutableLiveData<Event<String?>>()

    /** The bill that the last check opened; the code confirms it. */
    private var pendingBillId: Long? = null

    /**
     * Pays the application with one of the user's cards: the check opens a bill and sends an SMS
     * code, which [codeRequest] then confirms.
     */
    fun payment(applicationId: Long, methodName: String?, card: Card) {
        paymentResult.value = Event(ProcessState3.OnPending)
        viewModelScope.launch {
            val request = RequestCreateCheque(applicationId, methodName.orEmpty(), card.token, card.expireDate.orEmpty())
            when (val result = repository.createCheque(request)) {
                is ApiSuccess2 -> {
                    val cheque = result.data.data
                    if (result.data.success && cheque != null) {
                        pendingBillId = cheque.billId
                        paymentResult.value = Event(ProcessState3.OnIdle)
                        checkOtp.value = Event(cheque.phoneMask)
                    } else {
                        paymentResult.value = Event(ProcessState3.OnInvalid(result.data.message.orEmpty()))
                        paymentResult.value = Event(ProcessState3.OnIdle)
                    }
                }
                else -> paymentResult.value = Event(ProcessState3.OnBlocked)
            }
        }
    }

    /** Confirms the bill of the last [payment] with the SMS code. */
    fun codeRequest(applicationId: Long, methodName: String, otp: String) {
        val billId = pendingBillId ?: return
        paymentResult.value = Event(ProcessState3.OnPending)
        viewModelScope.launch {
            when (val result = repository.payApplicationBill(RequestPayCheque(applicationId, billId, otp))) {
                is ApiSuccess2 -> {
                    if (result.data.success) {
                        pendingBillId = null
                        paymentResult.value = Event(ProcessState3.OnConsumed)
                    } else {
                        paymentResult.value = Event(ProcessState3.OnInvalid(result.data.message.orEmpty()))
                        paymentResult.value = Event(ProcessState3.OnIdle)
                    }
                }
                else -> paymentResult.value = Event(ProcessState3.OnBlocked)
            }
        }
    }
}
