/*
 * Backs the code-entry dialog for adding cards. It implements the add-card feature by exposing a
 * state flow and a stream of error actions, and it checks codes in coroutines of its own scope. A
 * credit's web-view code goes through CheckOtpCoroutine, and a salary card's through
 * sendSalaryCardVerify; each is given this view model and an action label. The companion's helpers
 * let those routines log errors to analytics, picking the event type by the label, and push error
 * actions to the stream. Several LiveData are declared under two names that refer to one object.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.VerifySalaryCardResponse
import uz.myid.android.sdk.OtpDialogAddCardFeature as AddCardFeature
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.CheckState
import uz.myid.android.sdk.CreditErrorEvent
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.OtpDialogErrorEvent as ErrorEvent
import uz.myid.android.sdk.CreditsProductRepository as OtpRepository
import uz.myid.android.sdk.trackEvent
import uz.myid.android.sdk.CheckOtpCoroutine
import uz.myid.android.sdk.sendSalaryCardVerify
import uz.myid.android.sdk.AnorWebViewVerifyRequest
import uz.gallenex.retail.ui.credit.model.CheckAddCardOTP
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ShowErrorAction
import uz.myid.android.sdk.SmsLiveData

class OTPDialogViewModel constructor(
    private val analyticsManager: AnalyticsManager,
    val smsLiveData: SmsLiveData,
    val cardsRepository: CardsRepository2,
    val creditRepository: OtpRepository,
    sessionData: DeviceSession,
) : ViewModel(), AddCardFeature {

    val verifyResponse = MutableLiveData<VerifySalaryCardResponse>()
    /**
     * This is not a copy: both names refer to one LiveData, so a value set through either reaches
     * the observers of both. The error and success pairs below work the same way.
     */
    val verifyResponseLiveData: MutableLiveData<VerifySalaryCardResponse> = verifyResponse
    val errorMessage = MutableLiveData<String>()
    val errorMessageLiveData: MutableLiveData<String> = errorMessage
    val successMessage = MutableLiveData<String>()
    val successMessageLiveData: MutableLiveData<String> = successMessage
    /**
     * A separate LiveData of the same type as verifyResponse; values set on one never appear on
     * the other.
     */
    val cardResponse = MutableLiveData<VerifySalaryCardResponse>()
    val isLoading = MutableLiveData<Boolean>()
    val isCompleted = MutableLiveData<Boolean>()

    /**
     * Starts from a default CheckState; getState hands it out typed only as Flow.
     */
    private val state = MutableStateFlow(CheckState())
    /**
     * replay = 1 hands the latest error action to a collector that subscribes after it was
     * emitted. The extra buffer of Int.MAX_VALUE makes capacity effectively unbounded, so emit
     * does not wait for slow collectors.
     */
    private val requestChannel = MutableSharedFlow<ShowErrorAction>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)

    override fun submitPan(cardPan: String) {
    }

    override fun addCard(request: AddCardRequest, flow: String, screenFrom: String) {
    }

    /**
     * Returns the shared flow itself, so every collector receives the actions passed to
     * emitVerifyRequest.
     */
    override fun getEvents(): Flow<ShowErrorAction> {
        return requestChannel
    }

    override fun getState(): Flow<CheckState> {
        return state
    }

    /** The credit's add-card code: [request]'s code answers its hash (CheckOtpCoroutine). */
    fun verifyAddCardRequestForWebView(request: AnorWebViewVerifyRequest) {
        // CheckAddCardOTP takes the code first, then true, then the hash. The label "Credits" is
        // the exact value emitError checks to log a CreditErrorEvent. The work runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { CheckOtpCoroutine(this@OTPDialogViewModel, CheckAddCardOTP(request.code, true, request.hash), "checkCardAddOTP", "Credits").run() }
    }

    /** A salary card's code (sendSalaryCardVerify); its answer goes to verifyResponse. */
    fun verifyAddCardRequest(hash: String, code: String) {
        // Labelled "Cards", so an error logged through emitError with this label becomes the
        // dialog's ErrorEvent.
        viewModelScope.launch { sendSalaryCardVerify(hash, code, this@OTPDialogViewModel, "salaryCardVerify", "Cards") }
    }

    /**
     * Sends the code again for the challenge [hash]. OPEN: no API of any file resends a code by its hash alone
     * (CardsRepository.sendOTP takes the AddCardRequest, which the dialog holds but does not pass); to be decided.
     */
    fun resendAddCardRequest(hash: String) {
    }

    /**
     * Code outside the instance can use these helpers, and they can still reach its private
     * analyticsManager and requestChannel.
     */
    companion object {
        fun emitError(model: OTPDialogViewModel, cause: Throwable, error: String, type: String) {
            // This is an exact, case-sensitive match: only "Credits" logs a CreditErrorEvent, and
            // any other type, such as "Cards", logs ErrorEvent. Both events carry error as the
            // name, type as the action and cause as the data.
            if(type == "Credits") model.analyticsManager.trackEvent(
                CreditErrorEvent(
                    errorName = error,
                    actionName = type,
                    errorData = cause
                )
            ) else model.analyticsManager.trackEvent(ErrorEvent(errorName = error, actionName = type, errorData = cause))
        }

        suspend fun emitVerifyRequest(model: OTPDialogViewModel, error: String, type: String) {
            // With the unbounded buffer this does not wait in practice, and the action is kept for
            // replay to the next collector.
            model.requestChannel.emit(ShowErrorAction(error, type))
        }
    }
}
