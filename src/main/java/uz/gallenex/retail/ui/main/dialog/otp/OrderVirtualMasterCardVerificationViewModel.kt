/*
 * Runs the cheque creation, payment and countdown steps of a card verification dialog, sharing one
 * state flow that holds a loading flag and remaining seconds. createCheque calls the repository,
 * reports failures as localized text through errorMessage, publishes the cheque through
 * chequeResult and starts the countdown from its leftSeconds. payCheque reports through the
 * effects flow instead and logs an analytics event after a successful payment. The countdown can
 * also start from a Key given to handleKey, and only one countdown job runs at a time.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import uz.gallenex.retail.ui.main.dialog.otp.OrderVirtualMasterCardVerificationContract.SideEffect.ShowChequeEffect
import uz.gallenex.retail.ui.main.dialog.otp.OrderVirtualMasterCardVerificationContract.SideEffect.ShowErrorEffect
import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque
import uz.myid.android.sdk.AnalyticsEvent4
import uz.myid.android.sdk.AnalyticsEventType
import uz.myid.android.sdk.AnalyticsKey
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.AppLanguage.Companion.appLang
import uz.myid.android.sdk.PaidApplicationRepository
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.OrderVirtualMasterCardVerificationState as TimerState

class OrderVirtualMasterCardVerificationViewModel(
    private val repository: PaidApplicationRepository,
    private val analyticsManager: AnalyticsManager
    ) : OrderVirtualMasterCardVerificationContract.Controller() {

    /**
     * Carries createCheque failures only; payCheque sends its errors as ShowErrorEffect instead.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Set with setValue because viewModelScope runs on the main thread.
     */
    val chequeResult = MutableLiveData<ChequeResponse>()

    /**
     * Starts as not loading with zero seconds left.
     */
    override val state = MutableStateFlow(TimerState(false,0))
    /**
     * No replay and no buffer, so an effect emitted while nothing collects is lost, and emit
     * suspends until current collectors take it.
     */
    override val effects = MutableSharedFlow<OrderVirtualMasterCardVerificationContract.SideEffect>()

    /**
     * Reads and writes value in two separate steps rather than through the compare-and-set retry
     * that state.update uses; the tick collector and createCheque go through here.
     */
    internal fun updateState(transform: (TimerState) -> TimerState) {
        state.value = transform(state.value)
    }
    override fun createCheque(requestCreateCheque: RequestCreateCheque) {
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            when (val request = repository.createCheque(requestCreateCheque)) {
                is Success -> {
                    val data = request.data
                    // A null body clears loading but posts no message; only a non-null
                    // unsuccessful body produces error text.
                    if (data == null || !data.success) {
                        updateState { it.copy(isLoading = false) }
                        if (data != null) {
                            val details = data.details
                            // Each language falls back to the body's toString when details or that
                            // language's text is missing.
                            val uz = details?.uz ?: data.toString()
                            val ru = details?.ru ?: data.toString()
                            val en = details?.en ?: data.toString()

                            // Any language other than uz or en gets the Russian text
                            when (appLang) {
                                "uz" -> errorMessage.postValue(uz)
                                "ru" -> errorMessage.postValue(ru)
                                "en" -> errorMessage.postValue(en)
                                else -> errorMessage.postValue(ru)
                            }
                        }
                    } else {
                        updateState { it.copy(isLoading = false) }
                        data.data?.let {
                            chequeResult.setValue(it)
                            // leftSeconds "45" gives 45, while null or a non-numeric value such as
                            // "abc" gives the default 60.
                            val secondsInt = (it.leftSeconds?.toIntOrNull()) ?: 60
                            // Has no effect if an earlier countdown is still running, so the new
                            // leftSeconds is ignored in that case.
                            startTimer(secondsInt)
                        }
                    }
                }

                is ApiError -> {
                    updateState { it.copy(isLoading = false) }
                    // ApiError exposes its text as message, ApiCommonError below as errorMessage.
                    errorMessage.postValue(request.message)
                }
                is ApiCommonError -> {
                    updateState { it.copy(isLoading = false) }
                    errorMessage.postValue(request.errorMessage)
                }
            }
        }

    }
    /**
     * Holds the running countdown so startTimer can refuse to start a second one.
     */
    private var timerJob: Job? = null
    override fun payCheque(requestPayCheque: RequestPayCheque, cardType: String?) {
        // Loading is set before launching and set back to false only on the error branches.
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            when (val response = repository.payApplicationBill(requestPayCheque)) {
                is ApiCommonError -> {
                    state.update { it.copy(isLoading = false) }
                    effects.emit(ShowErrorEffect(response.errorMessage))
                }
                is ApiError -> {
                    state.update { it.copy(isLoading = false) }
                    effects.emit(ShowErrorEffect(response.message))
                }
                is Success -> {
                    val defResponse = response.data
                    if (defResponse == null || !defResponse.success) {
                        state.update { it.copy(isLoading = false) }
                        // A null body or missing message posts an empty string.
                        effects.emit(ShowErrorEffect(defResponse?.message ?: ""))
                    } else {
                        // Throws IllegalArgumentException when success is true but data is null,
                        // and the loading flag then stays set.
                        val model = requireNotNull(defResponse.data)
                        effects.emit(ShowChequeEffect(model))

                        // The card type goes into the event only when given; otherwise the same
                        // event type is logged with null params.
                        if (cardType != null) {
                            analyticsManager.logEvent(
                                AnalyticsEvent4(
                                    type = AnalyticsEventType.ORDER_DEBET_CARD,
                                    params = mapOf(
                                        AnalyticsKey.KEY_DEBET_CARD_TYPE to cardType
                                    )
                                )
                            )
                        } else {
                            analyticsManager.logEvent(
                                AnalyticsEvent4(
                                    type = AnalyticsEventType.ORDER_DEBET_CARD,
                                    params = null
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the nested Key declared below starts the countdown, using its expiredTime; any other
     * Key is ignored.
     */
    override fun handleKey(key: OrderVirtualMasterCardVerificationContract.Controller.Key) {

        when (key) {
            is Key -> startTimer(key.expiredTime)
        }
    }


    /**
     * Launched in viewModelScope, so the countdown is cancelled together with the view model.
     */
    private fun startTimer(seconds: Int) {
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch(block = TickerFlowBody(seconds, this))
    }

    /**
     * Parcelable so it can travel in a bundle; this class reads only expiredTime.
     */
    @Parcelize
    data class Key(
        val expiredTime: Int,
        val maskedPhone: String
    ) : OrderVirtualMasterCardVerificationContract.Controller.Key

}
