/*
 * Checks a card number's owner and validates an add-card request, and reports each outcome as a
 * one-off event on a shared flow. checkCardOwner emits either the loaded recipient or an error
 * message. loadCheckCard emits a no-op marker on success. On failure it emits an error with a code
 * and then sends an analytics event carrying the error text. Both run in viewModelScope, so they
 * stop when the ViewModel is cleared. The state flow keeps its initial CheckState throughout the
 * shown code.
 */
package uz.gallenex.retail.ui.credit.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.credit.model.CheckResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.myid.android.sdk.CreditAddCardFeature as AddCardFeature
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.CardRecipientLoaded
import uz.myid.android.sdk.CheckState
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.RegistrationMarker as Effect
import uz.myid.android.sdk.InstallmentCardErrorEvent
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.NoOpStrategy
import uz.myid.android.sdk.CreditsProductRepository as OtpRepository
import uz.myid.android.sdk.ShowErrorAction
import uz.myid.android.sdk.ShowErrorMessage
import uz.myid.android.sdk.Success

class CreditViewModel(
    private val analyticsManager: AnalyticsManager,
    private val repository: OtpRepository,
    mainRepository: MainRepository,
    sharedPreferences: SharedPreferences,
    sessionData: DeviceSession
) : ViewModel(), AddCardFeature {

    private val state = MutableStateFlow(CheckState())
    override fun getState(): Flow<CheckState> = state

    /**
     * Has no replay or buffer. An event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    private val events = MutableSharedFlow<Effect>()
    override fun getEvents(): Flow<Effect> = events

    override fun checkCardOwner(cardPan: String) {
        viewModelScope.launch {
            val requestResult = repository.checkCardOwner(panNumber = cardPan)

            when (requestResult) {
                is Success -> {
                  // Generics are erased, so the cast checks only for DefaultResponse; a null value
                  // passes the cast as null and ends in the error branch below.
                  val response = requestResult.value as DefaultResponse<CheckCardOwnerModel>?
                    if (response?.success == true && response.data != null) {
                        // Data that arrives without a recipient is shown as an error.
                        val recipient = response.data.recipient
                        if (recipient != null) {
                            events.emit(CardRecipientLoaded(recipient))
                        } else {
                            // Without a server message, the raw value's string form becomes the
                            // error text.
                            emitError(response.message ?: requestResult.value.toString())
                        }
                    } else {
                        // Covers a null response, a false success flag and missing data alike.
                        emitError(response?.message ?: requestResult.value.toString())
                    }
                }

                is ApiError -> emitError(requestResult.message)
                is ApiCommonError -> emitError(requestResult.message)
            }
        }
    }

    /**
     * flow and screenFrom are used only in the analytics event.
     */
    override  fun loadCheckCard(request: AddCardRequest,flow: String,screenFrom: String) {
        viewModelScope.launch {


            val res=repository.addCardCheck(request = request)
            // Stays null only on the success path, which returns before tracking, so every tracked
            // event carries a message.
            var errorMessage:String?=null
            when(res)
            {
                is Success -> {
                    val response=res.value as CheckResponse?
                    if (response?.success == true) {
                        events.emit(NoOpStrategy)
                        // Returning from the launch block skips the analytics call, so only
                        // failures are tracked.
                        return@launch
                    }
                    // Each language falls back separately to the raw value's string when its
                    // detail text is missing.
                    val uz = response?.details?.uz ?: res.value.toString()
                    val ru = response?.details?.ru ?: res.value.toString()
                    val en = response?.details?.en ?: res.value.toString()
                    // Pick the error text for the current app language, Russian by default
                    val message = when (AppLanguage.appLang) {
                        "uz" -> uz
                        "ru" -> ru
                        "en" -> en
                        else -> ru
                    }
                    errorMessage = message
                    // A Success whose body reports failure is sent under the fixed code "200",
                    // unlike the API error branches, which pass their own code.
                    emitErrorWithCode(message, "200")


                }
                is ApiError -> {
                    emitErrorWithCode(res.message, res.code)
                    errorMessage= res.message
                }
                is ApiCommonError -> {
                    emitErrorWithCode(res.message, res.code)
                    errorMessage = res.message
                }
            }
            // Runs after the error event is emitted, so it waits until collectors have received
            // that event.
            analyticsManager.track(
                InstallmentCardErrorEvent(
                    expectedError = errorMessage,
                    flow = flow,
                    screenFrom = screenFrom
                )
            )


        }


    }

    /**
     * Produces ShowErrorAction, which carries a code, while emitError produces ShowErrorMessage
     * with text only.
     */
    private suspend fun emitErrorWithCode(message: String, code: String) {
        events.emit(ShowErrorAction(message, code))
    }

    private suspend fun emitError(message: String) {
        events.emit(ShowErrorMessage(message = message))
    }

  }
