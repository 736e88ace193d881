package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyParam
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyParams
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyRequest
import uz.gallenex.retail.ui.main.fragments.masterexchange.CalcCoroutine
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalFrom
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalcAccParams
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest

/** The bank's currency exchange endpoints (paths not given by the code). */
interface ExchangeApi {
    @POST("/services/paymentpropsms/api/v1/exchange")
    suspend fun exchangeMoney(@Body request: ExchangeMoneyRequest): Response<ApiError2<P2PResult>>

    @POST("/services/paymentpropsms/api/v1/exchange/calc")
    suspend fun loadCurrencyRate(@Body request: CalculateCommissionRequest): Response<ApiError2<CalculateCommissionModel>>
}

/**
 * The exchange screen's calls on [ExchangeRepository], as Results: a failed envelope or answer
 * becomes an [ExchangeException] carrying the server's message.
 */
class ExchangeHelper(private val repository: ExchangeRepository) {

    suspend fun exchange(request: ExchangeMoneyRequest): Result<P2PResult> =
        unwrap(repository.exchangeMoney(request))

    /** Asks the commission and rate of a conversion between the two sides; the amount is left at zero. */
    suspend fun calculateCommission(from: Payable, to: Payable): Result<CalculateCommissionModel> =
        unwrap(
            repository.loadCurrencyRate(
                CalculateCommissionRequest(UUID.randomUUID().toString(), toCalFrom(from), toCalFrom(to))
            )
        )

    private fun <T> unwrap(result: ApiResult2<ApiError2<T>>): Result<T> = when (result) {
        is ApiSuccess2 -> {
            val body = result.data
            if (body.success && body.data != null) Result.success(body.data)
            else Result.failure(ExchangeException(UiText2.PlainText(body.message.orEmpty())))
        }
        is ApiCommonError -> Result.failure(ExchangeException(UiText2.PlainText(result.errorMessage)))
        is ApiFailure2 -> Result.failure(ExchangeException(UiText2.PlainText(result.error)))
        else -> Result.failure(ExchangeException(UiText2.PlainText("")))
    }

    companion object {
        /** A card goes by its token, a wallet by its account. */
        fun toExchangeMoneyParams(source: Payable): ExchangeMoneyParams = when (source) {
            is CardInfo -> ExchangeMoneyParams(
                ExchangeMoneyParam(name = source.name, token = source.token),
                "TOKEN",
                source.amount.currency.code
            )
            is AccountInfo -> ExchangeMoneyParams(
                ExchangeMoneyParam(account = source.account, name = source.name),
                "ACCOUNT",
                source.amount.currency.code
            )
            else -> ExchangeMoneyParams(ExchangeMoneyParam(), "", source.amount.currency.code)
        }

        fun toCalFrom(source: Payable): CalFrom = when (source) {
            is CardInfo -> CalFrom(id = source.token, type = "TOKEN", currency = source.amount.currency.code)
            is AccountInfo -> CalFrom(
                id = null,
                type = "ACCOUNT",
                currency = source.amount.currency.code,
                params = CalcAccParams(pan = null, account = source.account, name = source.name)
            )
            else -> CalFrom(id = null, currency = source.amount.currency.code)
        }
    }
}

/** What the exchange view model is built with: the exchange calls and the cards whose balances it follows. */
class ExchangeComponents(
    val exchangeHelper: ExchangeHelper,
    val cardRepository: CardRepository2,
) {
    val dataSource: ExchangeHelper get() = exchangeHelper
}

typealias ExchangeDependencies = ExchangeComponents

/** The exchange screen's container. */
typealias ViewModelContainer = OrbitContainer<ConversionState, MasterExchangeEffect>

/** An empty list of any item type. */
val EmptyItems: List<Nothing> = emptyList()

/** The intent calls of a container owner, in the shrunk build's static form. */
object ContainerIntents {
    fun <S : Any, E : Any> intent(owner: StateContainerOwner<S, E>, block: suspend ContainerHolder<S, E>.() -> Unit) =
        owner.launchTransformed(block)

    suspend fun <S : Any, E : Any> postSideEffect(holder: ContainerHolder<S, E>, sideEffect: E) =
        holder.emitSideEffect(sideEffect)

    suspend fun <S : Any, E : Any> reduce(holder: ContainerHolder<S, E>, reducer: ReducerState<S>.() -> S) =
        holder.reduce(reducer)
}

/**
 * Builds the view model's container; [onCreate] gets the initial state once the view model is
 * built (it is handed on after a yield, so the owner's fields are set when it runs).
 */
fun <S : Any, E : Any> StateFactory.createStateStore(
    owner: ViewModel,
    initialState: S,
    onCreate: ((S) -> Unit)? = null,
): OrbitContainer<S, E> {
    val container = OrbitContainer<S, E>(initialState, owner.viewModelScope)
    if (onCreate != null) owner.viewModelScope.launch {
        yield()
        onCreate(initialState)
    }
    return container
}

/** Computes the commission and rates for the sides the screen was opened with. */
class InitialStateCallback(private val viewModel: MasterExchangeViewModel) : (ConversionState) -> Unit {
    override fun invoke(state: ConversionState) {
        viewModel.calculateCards(state.sender, state.receiver)
    }
}

/** Keeps the sender card's balance current: a refreshed card list replaces it by the same id. */
class SenderSourceCollector(private val viewModel: MasterExchangeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.components.cardRepository.getCardsState(false).collect { result ->
            val cards = (result as? Result3.Data)?.value ?: return@collect
            ContainerIntents.intent(viewModel) {
                val sender = state.sender as? AbstractCard ?: return@intent
                val fresh = cards.firstOrNull { it.id == sender.id } ?: return@intent
                reduce { state.copy(sender = fresh, senderAmount = fresh.amount.value) }
            }
        }
    }
}

/** Keeps the receiver card's balance current: a refreshed card list replaces it by the same id. */
class ReceiverSourceCollector(private val viewModel: MasterExchangeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.components.cardRepository.getCardsState(false).collect { result ->
            val cards = (result as? Result3.Data)?.value ?: return@collect
            ContainerIntents.intent(viewModel) {
                val receiver = state.receiver as? AbstractCard ?: return@intent
                val fresh = cards.firstOrNull { it.id == receiver.id } ?: return@intent
                reduce { state.copy(receiver = fresh, receiverAmount = fresh.amount.value) }
            }
        }
    }
}

/** The first or last characters of a text; a missing text gives an empty one. */
object SubstringHelper {
    fun prefix(count: Int, text: String?): String = text?.take(count).orEmpty()
    fun suffix(count: Int, text: String?): String = text?.takeLast(count).orEmpty()
}

/**
 * Converts the entered amount at the pair's rate (sums per one unit of the foreign currency): an
 * amount in sums becomes foreign money and the other way round. The sender must hold what it gives.
 */
class CalcConversionAmountCoroutine(
    private val sender: Payable?,
    private val receiver: Payable?,
    private val enterAmount: Amount,
    private val viewModel: MasterExchangeViewModel,
) : suspend (ContainerHolder<ConversionState, MasterExchangeEffect>) -> Unit {
    override suspend fun invoke(holder: ContainerHolder<ConversionState, MasterExchangeEffect>) {
        val rate = holder.state.rate
        if (sender == null || receiver == null || rate == null || rate == 0.0) {
            holder.reduce { state.copy(conversionAmount = null, rateAmount = null) }
            return
        }
        val foreign = holder.state.foreign ?: listOf(sender, receiver).firstOrNull { it.amount.currency != Currency.UZS }?.amount?.currency ?: Currency.UZS
        val converted = if (enterAmount.currency == Currency.UZS) {
            Amount((enterAmount.value / rate).toLong(), foreign)
        } else {
            Amount((enterAmount.value * rate).toLong(), Currency.UZS)
        }
        // What leaves the sender, in the sender's currency
        val spent = if (sender.amount.currency == enterAmount.currency) enterAmount.value else converted.value
        holder.reduce {
            state.copy(
                conversionAmount = converted,
                rateAmount = Amount((rate * 100).toLong(), Currency.UZS),
                isEnoughAmount = sender.amount.value >= spent,
            )
        }
    }
}

/** The exchange transfer's names for the screen's state and intent scope. */
typealias ConversationState = ConversionState
typealias CoroutineScopeHolder = ContainerHolder<ConversionState, MasterExchangeEffect>
