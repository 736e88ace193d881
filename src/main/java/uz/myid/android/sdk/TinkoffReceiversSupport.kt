package uz.myid.android.sdk

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import gallenex.legacy.feature.tinkoff.api.models.Identification
import gallenex.legacy.feature.tinkoff.impl.model.request.Requests
import gallenex.legacy.feature.tinkoff.impl.model.response.Responses
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.legacy.core.Currency
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversEffect

// The T-Bank (legacy) receivers screen's pieces that no file holds, written from their callers:
// ReceiversFragment, ReceiversViewModel, ApiRepository, TransferHistoryUseCaseActual.

/** The receivers screen's state (phone, receivers, loading flags). */
typealias ReceiversState = TransferState3

/** The T-Bank calls, over [TinkoffApi] (ApiRepository). */
interface PayRepository {
    suspend fun participantList(): Result<List<Responses.Participant>>
    suspend fun receivers(query: String): Result<Responses.Receivers>
    suspend fun save(tranId: String): Result<Boolean>
    suspend fun exchange(amount: Long): Result<Responses.ExchangeRate>
    suspend fun check(check: Requests.Check): Result<Responses.Check>
    suspend fun pay(code: String, sessionId: String): Result<Responses.Status>
    suspend fun status(tranId: String): Result<Responses.Status>
    suspend fun ofd(tranId: String): Result<Responses.OFD>
    suspend fun sendOTP(user: Requests.OTPSend): Result<Responses.OTPSendResponse>
    suspend fun receiverAvailable(receiverAvailable: Requests.ReceiverAvailable): Result<Responses.Status>
    suspend fun transferHistory(page: Int, pageSize: Int): Result<List<Responses.TransferHistory>>
}

/** The name some callers give the response handler object itself. */
val ResponseHandler.instance: ResponseHandler get() = this

/** Response models to the screens' arguments. */
class ParticipantMapper {
    val participantConverter = this

    fun convert(value: Responses.Participant?): Arguments.Participant? = value?.let {
        Arguments.Participant(
            it.order, it.localizedName.orEmpty(), it.logo.orEmpty(), it.country.orEmpty(),
            it.displayFee ?: 0f, it.participantId ?: 0L, it.currencies.orEmpty(),
        )
    }

    fun receiver(value: Responses.Receiver): Arguments.Receiver? {
        val participant = convert(value.participant) ?: return null
        val identification = value.identification ?: return null
        return Arguments.Receiver(
            Identification(identification.type, identification.value), value.displayName.orEmpty(), participant,
            value.currencies ?: participant.currencies,
        )
    }
}

interface TransferHistoryUseCase {
    suspend fun getTransferHistory(photoId: Int, type: Int): Result<List<Arguments.Transfer>>
}

/** The participants (Russian banks) and the receivers a phone number has in them. */
class LoadReceiverListUseCase(private val repository: PayRepository, private val mapper: ParticipantMapper) {
    suspend fun execute(): Result<List<Arguments.Participant>> =
        repository.participantList().map { list -> list.mapNotNull(mapper::convert) }

    suspend fun execute(countryCode: String, phone: String): Result<List<Arguments.Receiver>> =
        repository.receivers(countryCode + phone.filter(Char::isDigit).takeLast(10))
            .map { it.clientList.orEmpty().mapNotNull(mapper::receiver) }
}

/** Whether a phone number can receive at a participant: the receiver, or null when the answer names none. */
class ReceiverAvailableUseCase(private val repository: PayRepository, private val mapper: ParticipantMapper) {
    suspend fun check(phone: String, participant: Arguments.Participant): Result<Arguments.Receiver?> {
        val number = "7" + phone.filter(Char::isDigit).takeLast(10)
        val request = Requests.ReceiverAvailable(
            number,
            Requests.Participant(
                participant.order, participant.localizedName, participant.logo, participant.country,
                participant.displayFee, participant.participantId, participant.currencies,
            ),
        )
        return repository.receiverAvailable(request).map { status ->
            status.receiverName?.let { name ->
                Arguments.Receiver(Identification(IdentificationType.PHONE, number), name, participant, participant.currencies)
            }
        }
    }
}

/** A past transfer's cheque, by its reference number. */
class LoadChequeUseCase(private val repository: PayRepository, private val mapper: ParticipantMapper) {
    suspend fun loadCheque(reference: String): Result<Arguments.Cheque> = repository.status(reference).map { it.toCheque(mapper) }
}

/** Sends the SMS code of a checked transfer, paid from the card (its token) or the account that the transfer screen chose. */
class OtpSendUseCase(private val repository: PayRepository) {
    suspend fun sendOtp(request: OTPSendRequest): Result<Responses.OTPSendResponse> = repository.sendOTP(
        Requests.OTPSend(
            request.platformReferenceNumber,
            request.param.type.name,
            if (request.param.type == CredentialType.ACCOUNT) Requests.Param(account = request.param.value) else Requests.Param(token = request.param.value),
        ),
    )
}

/** Pays a transfer with its SMS code; the answer is the transfer's cheque. */
class TinkoffPayUseCase(private val repository: PayRepository, private val mapper: ParticipantMapper) {
    suspend fun pay(otpId: String, otp: String): Result<Arguments.Cheque> = repository.pay(otp, otpId).map { it.toCheque(mapper) }
}

/** A transfer's status as its cheque. */
fun Responses.Status.toCheque(mapper: ParticipantMapper): Arguments.Cheque {
    val status = this
    val receiver = status.receiver?.let(mapper::receiver) ?: Arguments.Receiver(
        Identification(IdentificationType.PHONE, status.receiverPhoneNumber.orEmpty()), status.receiverName.orEmpty(),
        Arguments.Participant(null, status.participantName.orEmpty(), status.participantLogo.orEmpty(), "", 0f, 0L, emptyList()),
        emptyList(),
    )
    val date = runCatching {
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }.parse(status.transferDate.orEmpty())
    }.getOrNull() ?: java.util.Date()
    return Arguments.Cheque(
        status.transferState?.state ?: eE3.WAITING, receiver, status.senderName.orEmpty(),
        Arguments.Amount(status.rate ?: 0.0, Currency.UZS), AmountMapper.convertAmount(status.paymentAmount), status.tokenOrAccount.orEmpty(),
        AmountMapper.convertAmount(status.commissionAmount), AmountMapper.convertAmount(status.receivingAmount), date, status.platformReferenceNumber.orEmpty(),
        false, status.ofdId.orEmpty(),
    )
}

/** The receivers screen's view model, as the fragment calls it; the view model's own members serve each call. */
interface ReceiversViewModelContract {
    val state: StateFlow<ReceiversState>
    val effects: SharedFlow<ReceiversEffect>
    val sideEffects: Flow<ReceiversEffect> get() = effects

    fun getTransfers(): Flow<PagingData<Arguments.Transfer>>
    fun loadTransaction(data: Arguments.Transfer)
    fun openTransfer(data: Arguments.Receiver)
    fun launchOtherBankList()
    fun search()
    fun onQueryChanged(value: String)
    fun checkReceiverAvailable(participant: Arguments.Participant)

    fun onTransferSelected(data: Arguments.Transfer) = loadTransaction(data)
    fun onReceiverSelected(data: Arguments.Receiver) = openTransfer(data)
    fun onRetry() = launchOtherBankList()
    fun onEditorActionButtonClick() = search()
    fun onSearchButtonClick() = search()
    fun onSwipeRefresh() = search()
    fun onSearchEditTextChanged(text: String) = onQueryChanged(text)
}

/** The last transfers' pages, under the name the fragment reads them by. */
val ReceiversViewModelContract.transfers: Flow<PagingData<Arguments.Transfer>> get() = getTransfers()

interface ReceiversController : ReceiversViewModelContract

/** The T-Bank screens' navigation: the transfer screen for a receiver, or back. */
interface TinkoffFragmentLauncher {
    fun open(arg: Arguments.Receiver)

    fun back()
}

/** A failed request's message, shown to the user. */
object ErrorToaster {
    fun show(fragment: Fragment, message: String?) {
        Toast.makeText(fragment.requireContext(), message.orEmpty(), Toast.LENGTH_LONG).show()
    }
}

/** Hides the keyboard once the receivers list is dragged. */
class ClientListScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (recyclerView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
        }
    }
}

/** A phone number of ten digits and more (a Russian number without its country code). */
fun isValidPhone(value: String): Boolean = value.filter(Char::isDigit).length >= 10

fun String.logInfo(prefix: String) = Logger.composite.logInfo(prefix + this)

fun Throwable.logErrorThrowable() = Logger.composite.logErrorThrowable(this)

/** The shimmer that stands while a receiver is being checked. */
fun com.facebook.shimmer.ShimmerFrameLayout.startLoading() = startShimmer()

fun com.facebook.shimmer.ShimmerFrameLayout.stopLoading() = stopShimmer()

/** Observers built in a block (`+observer`), each handed every state rendered. */
fun <T> ObserverList(build: RenderingObserverList<T>.() -> Unit): RenderingObserverList<T> = RenderingObserverList<T>().apply(build)

class RenderingObserverList<T> : ObserverList<T>(), ModelObserver {
    operator fun ModelObserver.unaryPlus() {
        observers += this
    }

    override fun render(model: Any) = observers.forEach { it.render(model) }
}

/** Draws one part of a screen from the screen's state of type [T] (the T-Bank code screen's renderers). */
interface TypedRenderer<T> {
    fun render(model: T)
}

/** A screen's typed renderers, each given every state. */
open class TypedRendererList<T> {
    val renderers: MutableList<TypedRenderer<T>> = mutableListOf()
}
