package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.firebase.analytics.FirebaseAnalytics
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOTP
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.AnorException
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.ResponseWrapper
import uz.myid.android.sdk.SmsLiveData
import uz.myid.android.sdk.TokenException

class AddCardViewModel constructor(
    smsLiveData: SmsLiveData,
    val repository: MainRepository,
    private val cardsRepository: CardsRepository2,
    sharedPreferences: SharedPreferences,
    sessionData: DeviceSession,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /** The screen's Firebase analytics (AddWalletFragment's agreement link logs through it). */
    val analytics: FirebaseAnalytics
        get() = firebaseAnalytics

    /**
     * Set and observed from outside this class; nothing here writes to these holders.
     */
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * The error of the last add: a refused token (TokenException) or the server's message
     * (AnorException). Its message also goes to errorMessage.
     */
    val errorMessageLiveData = MutableLiveData<Throwable>()
    val cardResponse = MutableLiveData<OTPCardResponse>()

    /**
     * Sends the card's details; the server answers with the OTP challenge (or says that no code is
     * needed) through cardResponse, or with an error through errorMessageLiveData.
     */
    fun addCard(request: AddCardRequest) {
        viewModelScope.launch {
            isLoading.value = true
            val error: Throwable? = when (val result = cardsRepository.sendOTP(request, false)) {
                is ApiSuccess2 -> {
                    val body = result.data
                    val response = body.data
                    if (body.success && response != null) {
                        cardResponse.value = response
                        null
                    } else {
                        AnorException(body.message)
                    }
                }
                is ResponseWrapper -> TokenException()
                is ApiCommonError -> AnorException(result.errorMessage)
                else -> AnorException(null)
            }
            isLoading.value = false
            if (error != null) {
                errorMessage.value = error.message.orEmpty()
                errorMessageLiveData.value = error
            }
        }
    }

    /**
     * Confirms the SMS code of the challenge; once the server accepts it the card is added and
     * cardAdded is set.
     */
    fun confirmOtp(hash: String, code: String) {
        viewModelScope.launch {
            isLoading.value = true
            val error: Throwable? = when (val result = cardsRepository.checkOTP(CheckCardOTP(hash, code))) {
                is ApiSuccess2 -> if (result.data.success) null else AnorException(result.data.message)
                is ResponseWrapper -> TokenException()
                is ApiCommonError -> AnorException(result.errorMessage)
                else -> AnorException(null)
            }
            isLoading.value = false
            if (error == null) {
                cardAdded.value = true
            } else {
                errorMessage.value = error.message.orEmpty()
                errorMessageLiveData.value = error
            }
        }
    }

    /** Set once the card is added (its code confirmed). */
    val cardAdded = MutableLiveData<Boolean>()

    /** Opens the code entry again for the challenge the server last sent. */
    fun setConfirmOtp() {
        cardResponse.value?.let { cardResponse.value = it }
    }
}
