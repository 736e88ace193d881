/*
 * Runs a credit screen's logic: it fetches a card offer for a chosen amount and term, calculates a
 * loan, and submits a loan application built from the device session and stored passport data.
 * Each call launches a coroutine in viewModelScope, calls CreditsProductRepository and branches on
 * Success, ApiError and ApiCommonError. Outcomes travel two ways. _state carries a plain or error
 * CreditCalcState, and events carries one-off CreditCardEvent values such as results and error
 * texts. calculate records its request, so a later apply reuses the same product, amount and
 * months.
 */
package uz.gallenex.retail.ui.credit.creditCard

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.credit.model.CreditCalcRequest
import uz.gallenex.retail.ui.credit.model.CreditCalculateResponse
import uz.gallenex.retail.ui.credit.model.CreditCardFormRequest
import uz.gallenex.retail.ui.credit.model.CreditCardResponse
import uz.gallenex.retail.ui.credit.model.MessageContent
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest
import uz.gallenex.retail.ui.credit.model.Products
import uz.gallenex.retail.ui.credit.model.System
import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.CreditCalcContract
import uz.myid.android.sdk.CreditCalcState
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.CreditsProductRepository
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.message

class CreditCardViewModel(
    private val repository: CreditsProductRepository,
    private val sessionData: DeviceSession,
    private val sharedPreferences: SharedPreferences,
) : ViewModel(), CreditCalcContract {
    /**
     * Starts at the default CreditCalcState. onRangeSelected and submitApplication reset it to the
     * default on success or set isError, while calculate never changes it.
     */
    private val _state = MutableStateFlow(CreditCalcState())
    override val state: Flow<CreditCalcState> get() = _state
    /**
     * With no replay or buffer, emit suspends until the current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<CreditCardEvent>()
    override val effects: Flow<CreditCardEvent> get() = events

    override fun onRangeSelected(
        amount: Int?,
        durationMonth: Int?
    ) {
        // Amount and months may be null and go into the request unchanged, alongside the session's
        // clientId.
        val request = CreditCardFormRequest(amount, durationMonth, sessionData.clientId)
        viewModelScope.launch {
            when (val response = repository.getCreditCard(request)) {
                is Success -> {
                    (response.data as DefaultResponse<CreditCardResponse>?)?.let {
                        // A reply with success false is an error: its message, or the whole
                        // response text if it has none, is emitted, and state marks the error.
                        if (!it.success) {
                            val errorMessage = it.message ?: response.data.toString()
                            _state.value = CreditCalcState(isError = true,)
                            emitErrorMessage(errorMessage)
                            return@launch
                        }
                        // A successful reply without data emits no event but still clears the
                        // error state.
                        it.data?.let { res -> events.emit(CreditCardEvent.CreditCardResult(res)) }
                        _state.value = CreditCalcState()
                    } ?: run {
                        // A null reply body is also treated as an error.
                        val errorMessage = response.data.toString()

                        _state.value = CreditCalcState(isError = true)
                        emitErrorMessage(errorMessage)
                    }
                }
                is ApiError -> {
                    val errorMessage = response.message
                    _state.value = CreditCalcState(isError = true)
                    emitErrorMessage(errorMessage)
                }
                is ApiCommonError -> {
                    // Unlike ApiError, this branch leaves _state as it was and only emits the
                    // text.
                    emitErrorMessage(response.errorMessage)
                }
            }
        }
    }

    /** The last calculation: the application is sent for its product, amount and months. */
    private var lastCalc: CreditCalcRequest? = null

    /** Sends the application for the product named [productName] on the last calculation's terms. */
    fun apply(productName: String?) =
        submitApplication(lastCalc?.productId?.toLong(), productName, lastCalc?.amount?.toString(), lastCalc?.month)

    override fun calculate(calcRequest: CreditCalcRequest) {
        // Stored before the request runs, so apply uses these terms even if the calculation then
        // fails.
        lastCalc = calcRequest
        viewModelScope.launch {
            when (val response = repository.getCalcResult(calcRequest)) {
                is Success -> {
                    (response.data as DefaultResponse<CreditCalculateResponse>?)?.let {
                        // A failed flag and missing data both count as errors, so CalcResult is
                        // only emitted with a non-null result.
                        if (!it.success || it.data == null) {
                            val errorMessage = it.message ?: response.data.toString()
                            emitErrorMessage(errorMessage)
                            return@launch
                        }
                        it.data?.let { res -> events.emit(CreditCardEvent.CalcResult(res)) }
                    } ?: run {
                        val errorMessage =  response.data.toString()

                        emitErrorMessage(errorMessage)
                    }
                }
                is ApiError -> {
                    val errorMessage = response.message
                    emitErrorMessage(errorMessage)

                }
                is ApiCommonError -> {
                    emitErrorMessage(response.errorMessage)
                }
            }
        }
    }

    override fun submitApplication(
        creditType: Long?,
        color: String?,
        amount: String?,
        month: Int?
    ) {
        // Today's date in the device's default time zone, formatted as a four-digit year, month
        // and day joined by hyphens; Locale.US keeps the digits Latin.
        val time = Calendar.getInstance().time
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedDate = dateFormat.format(time)
        // Arguments follow System's constructor order: the device id, the amount text (empty when
        // null), the date, the number 1 and color, which apply fills with the product name.
        val system = System(
            null,
            sessionData.deviceId,
            null,
            amount?: "",
            formattedDate,
            1,
            color
        )
        // loan_amt parses the amount text, so "1500000" gives 1500000, while null or non-numeric
        // text such as "1 500" gives 0.
        val products = Products(product_id = creditType, loan_amt = amount?.toLongOrNull() ?: 0, packageNumber = null, packageId = null, term = month)
        // Name, passport and PINFL come from the session. Birth date and phone come from shared
        // preferences and become empty strings when missing.
        val clientInfo = ClientInfo(
            surname = sessionData.userFamily,
            name = sessionData.userFirstName,
            pantronomic = sessionData.userPatronymic,
            passport_series = sessionData.passportSerial,
            passport_number = sessionData.passportNumber,
            birth_date = sharedPreferences.getString("PASSPORT_BIRTH", "") ?: "",
            phone_number = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: "",
            codWord = null, has_nci = null, card_name = null, type_document = null,
            pinfl = sessionData.pinfl,
        )
        val content = MessageContent(
            system = system,
            products = products,
            contacts = null,
            client_info = clientInfo,
            client_additional_info = null
        )
        val priorityIn = amount?: ""
        val request = MicoCreditRequest(
            messageContent = content,
            errorMessage = null
        )
        viewModelScope.launch {
            when (val response = repository.orderMicroDebt(request)) {
                is Success -> {
                    (response.data as DefaultResponse<*>?)?.let {
                        // Same success check as onRangeSelected, but only the reply's flag is
                        // read, never its data.
                        if (!it.success) {
                            val errorMessage = it.message ?: response.data.toString()
                            _state.value = CreditCalcState(isError = true,)
                            emitErrorMessage(errorMessage)
                            return@launch
                        }

                        // A successful order emits CreditCreateResult with its default isSuccess
                        // true and clears the error state.
                        events.emit(CreditCardEvent.CreditCreateResult())
                        _state.value = CreditCalcState()
                    } ?: run {
                        val errorMessage = response.data.toString()

                        _state.value = CreditCalcState(isError = true)
                        emitErrorMessage(errorMessage)
                    }
                }
                is ApiError -> {
                    val errorMessage = response.message
                    _state.value = CreditCalcState(isError = true)
                    emitErrorMessage(errorMessage)
                }
                is ApiCommonError -> {
                    emitErrorMessage(response.errorMessage)
                }
            }
        }
    }

    /**
     * Suspends like events.emit, so it is called only from inside the launched coroutines.
     */
    private suspend fun emitErrorMessage(message: String) {
        events.emit(CreditCardEvent.ShowErrorMessage(message))
    }
}
