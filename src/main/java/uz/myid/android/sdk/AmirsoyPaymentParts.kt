package uz.myid.android.sdk

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.POST
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonState
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.gallenex.uikit.view.textview.AnorTextView

// The Amirsoy payment (AmirsoyPaymentFragment): the names that its files use and no file holds.

/** The payment's deps: the flow's navigator, the bank's services and the user's settings. */
interface PaymentDeps : AmirsoyMainDeps

// The deps lookup and the store holder under the payment screen's names.
typealias DepsHierarchy = FragmentParents
typealias LifecycleStoreHolder<S> = StoreLazyDelegate<S>

interface AmirsoyPaymentComponent {
    fun provideStore(): AmirsoyPaymentStore
}

class PaymentViewModelProvider(private val deps: PaymentDeps, private val args: AmirsoyPaymentArgs) : AmirsoyPaymentComponent {
    override fun provideStore() = AmirsoyPaymentStore(
        args, deps.retrofit().create(CardApi2::class.java), deps.retrofit().create(AmirsoyPaymentApi::class.java),
        deps.getPreferences(), deps.screens(),
    )
}

/** The resort's payment service: pays a sale from one of the user's cards. */
interface AmirsoyPaymentApi {
    @POST("services/amirsoy-ms/api/v1/payment")
    suspend fun pay(@Body request: AmirsoyPayRequest): Result<AmirsoyResponse<AmirsoyPayReceipt>>
}

class AmirsoyPayRequest(
    val cardId: Long, val ticketType: String, val referenceId: Long?, val amount: Long, val commission: Long,
    val params: Map<String, String>,
)

class AmirsoyPayReceipt(
    val ticketJournalNumber: String, val transactionDate: String, val receiverName: String, val balance: Double,
    val referenceId: Long?,
)

/** The payment screen's state: the user's cards (their balances in tiyin, as the bank answers them), the one paying, the sale's amount and commission (sums). */
data class AmirsoyPaymentState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val paying: Boolean = false,
    val cards: List<Card> = emptyList(),
    val card: Card? = null,
    val amount: Long = 0,
    val commission: Long = 0,
) {
    val total: Long get() = amount + commission
    val enoughMoney: Boolean get() = card != null && card.balance / 100 >= total

    /** The loading state that the loading binder is handed. */
    val loadingModel: LoadingModel
        get() = LoadingModel(
            when {
                loading -> LoadingModel.State.Loading
                error -> LoadingModel.State.Error
                else -> LoadingModel.State.Success
            },
        )
}

/** What the payment screen does: leave, pick the paying card, show a paid sale's details, or tell why a payment failed. */
sealed interface AmirsoyPaymentEffect {
    data object Exit : AmirsoyPaymentEffect
    data object OpenCardSelect : AmirsoyPaymentEffect
    class PaymentDetail(val args: AmirsoyPaymentDetailArgs) : AmirsoyPaymentEffect
    class Error(val message: String?) : AmirsoyPaymentEffect
    class OpenOffer(val url: String) : AmirsoyPaymentEffect
}

/**
 * The payment's store: loads the user's cards (the first one pays; the card row opens the card select
 * sheet, whose card pays instead), and pays the sale from the chosen card; a paid sale opens its details.
 */
class AmirsoyPaymentStore(
    private val args: AmirsoyPaymentArgs,
    private val cardApi: CardApi2,
    private val api: AmirsoyPaymentApi,
    private val preferences: SharedPreferences,
    val navigator: AmirsoyMainRouter,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val state = MutableStateFlow(AmirsoyPaymentState(amount = args.amount, commission = args.commission ?: 0L))
    private val effects = Channel<AmirsoyPaymentEffect>(Channel.BUFFERED)

    init {
        load()
    }

    fun stateFlow(): StateFlow<AmirsoyPaymentState> = state

    fun effectsFlow(): Flow<AmirsoyPaymentEffect> = effects.receiveAsFlow()

    private fun load() {
        state.value = state.value.copy(loading = true, error = false)
        scope.launch {
            val cards = runCatching { cardApi.getCards().body()?.data }.getOrNull()?.filter { it.currency == null || it.currency == "UZS" }
            state.value = if (cards.isNullOrEmpty()) {
                state.value.copy(loading = false, error = true)
            } else {
                state.value.copy(loading = false, cards = cards, card = cards.firstOrNull { it.id == args.accountId } ?: cards.first())
            }
        }
    }

    fun accept(action: WalletScreenAction) {
        val s = state.value
        when (action) {
            WalletScreenAction.ExitScreen -> effects.trySend(AmirsoyPaymentEffect.Exit)
            WalletScreenAction.ReloadRequest -> load()
            WalletScreenAction.OnSenderClick -> if (s.cards.isNotEmpty() && !s.paying) effects.trySend(AmirsoyPaymentEffect.OpenCardSelect)
            // The sheet's card is one of the user's cards that the store loaded; the resort is paid from a card only
            is WalletScreenAction.CardSelected -> s.cards.firstOrNull { it.token == action.card.token }
                ?.takeIf { !s.paying }?.let { state.value = s.copy(card = it) }
            WalletScreenAction.OnPayButtonClick -> if (s.enoughMoney && !s.paying) pay(s, s.card!!)
            WalletScreenAction.OpenAmirsoyOfferLink -> effects.trySend(AmirsoyPaymentEffect.OpenOffer(Screen.OfferScreen().url))
            WalletScreenAction.TrackScreenView, is WalletScreenAction.WalletSelected -> Unit
        }
    }

    private fun pay(s: AmirsoyPaymentState, card: Card) {
        state.value = s.copy(paying = true)
        scope.launch {
            val request = AmirsoyPayRequest(card.id, args.ticketType.name, args.referenceId, s.amount, s.commission, args.params)
            val answer = api.pay(request).getOrNull()
            val receipt = answer?.takeIf { it.success }?.data
            state.value = state.value.copy(paying = false)
            if (receipt == null) {
                effects.trySend(AmirsoyPaymentEffect.Error(answer?.message))
                return@launch
            }
            state.value = state.value.copy(cards = state.value.cards.map { if (it.id == card.id) it.copy(balance = receipt.balance * 100) else it })
                .let { paid -> paid.copy(card = paid.cards.first { it.id == card.id }) }
            effects.trySend(
                AmirsoyPaymentEffect.PaymentDetail(
                    AmirsoyPaymentDetailArgs(
                        args.ticketType, s.amount, receipt.referenceId ?: args.referenceId, args.paymentType, s.commission,
                        receipt.ticketJournalNumber, card.name.orEmpty(), card.maskedPan, receipt.receiverName,
                        receipt.transactionDate, s.total, receipt.balance.toLong(),
                    ),
                ),
            )
        }
    }

    fun dispose() = scope.cancel()
}

/** What the payment screen does for its store's effects. */
fun AmirsoyPaymentFragment.onEffect(effect: AmirsoyPaymentEffect) {
    when (effect) {
        AmirsoyPaymentEffect.Exit -> store.navigator.dismiss()
        AmirsoyPaymentEffect.OpenCardSelect -> store.navigator.getPaymentState(FragmentNavigationHost(viewLifecycleOwner, childFragmentManager))
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is AmirsoyFlowHost.SelectedCard -> store.accept(WalletScreenAction.CardSelected(result.card))
                    is AmirsoyFlowHost.SelectedWallet -> store.accept(WalletScreenAction.WalletSelected(result.wallet))
                }
            }
        is AmirsoyPaymentEffect.PaymentDetail -> store.navigator.openPaymentDetail(effect.args)
        is AmirsoyPaymentEffect.Error ->
            Toast.makeText(requireContext(), effect.message ?: getString(R.string.common_error), Toast.LENGTH_LONG).show()
        // The resort's offer is a web page
        is AmirsoyPaymentEffect.OpenOffer -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
    }
}

/** Collects the effects while [owner] is started. */
class PaymentFlowMapper<T>(private val flow: Flow<T>) {
    fun bind(owner: LifecycleOwner, consumer: suspend (T) -> Unit) = observeFlow(flow, owner, consumer)
}

/** Collects the states while [owner] is started. */
fun <T> StateFlow<T>.bind(owner: LifecycleOwner, consumer: suspend (T) -> Unit) = observeFlow(this, owner, consumer)

/** The payment layout's views that the screen keeps. */
class AmirsoyPaymentBinding(
    val rootLayout: ConstraintLayout,
    val btnReload: Button,
    val btnSubmit: Button,
    val cardBalance: BalanceTextView,
    val cardContainer: ConstraintLayout,
    val cardLogo: ImageView,
    val cardName: AnorTextView,
    val cardNumber: AnorTextView,
    val commissionValue: BalanceTextView,
    val contentContainer: ConstraintLayout,
    val errorContainer: LinearLayout,
    val loadingContainer: LinearLayout,
    val merchantLogo: ImageView,
    val offerText: AnorTextView,
    val pageHeader: PageHeader,
    val totalPaymentValue: BalanceTextView,
)

/** Hands each state to its listeners (the payment screen's three listener lists); the loading listeners get the state's [LoadingModel]. */
class AmirsoyPaymentListeners {
    val listeners: MutableList<ValueListener<AmirsoyPaymentState>> = mutableListOf()
    val loadingListeners: MutableList<ValueListener<LoadingModel>> = mutableListOf()

    fun render(state: AmirsoyPaymentState) {
        loadingListeners.forEach { it.accept2(state.loadingModel) }
        listeners.forEach { it.accept(state) }
    }
}

/** Shows the loading block, the error block or the content. */
class LoadingPresenter(binding: AmirsoyPaymentBinding) {
    enum class State { LOADING, ERROR, SUCCEEDED }

    val stateMachine = ViewStateSwitcher(
        mapOf(
            State.LOADING to listOf<View>(binding.loadingContainer),
            State.ERROR to listOf<View>(binding.errorContainer),
            State.SUCCEEDED to listOf<View>(binding.contentContainer),
        ),
    )
}

/** The paying card's balance. */
class AmirsoyPaymentBalanceBinder(private val binding: AmirsoyPaymentBinding, private val currency: String) :
    ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) {
        state.card?.let { binding.cardBalance.setBalance(currency, it.balance / 100) }
    }
}

/** The sale's total. */
class TotalBalance(private val binding: AmirsoyPaymentBinding, private val currency: String) : ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) = binding.totalPaymentValue.setBalance(currency, state.total)
}

/** The sale's commission. */
class PaymentCurrencyHintBinder(
    private val fragment: AmirsoyPaymentFragment,
    private val currency: String,
    private val binding: AmirsoyPaymentBinding,
) : ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) = binding.commissionValue.setBalance(currency, state.commission)
}

/** Pay is on once a card with enough money pays; it spins while paying. */
class AmirsoyPaymentButtonBinder(private val button: Button) : ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) = button.setState(
        when {
            state.paying -> ButtonState.Loading(true)
            state.enoughMoney -> ButtonState.Idle.Default
            else -> ButtonState.Loading(false)
        },
    )
}

/** Tells that the chosen card lacks the money. */
class InformerBinder(private val binding: AmirsoyPaymentBinding) : ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) {
        val short = state.card != null && !state.enoughMoney
        binding.rootLayout.requireViewById<View>(R.id.informer_container).visibility = if (short) View.VISIBLE else View.GONE
        binding.rootLayout.requireViewById<TextView>(R.id.informer_title).setText(R.string.amirsoy_payment_not_enough_money)
    }
}

/** The paying card's name and number. */
class AmirsoyPaymentCardBinder(private val binding: AmirsoyPaymentBinding) : ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) {
        val card = state.card ?: return
        binding.cardName.text = card.name
        binding.cardNumber.text = AmirsoyPaymentFragment.MaskUtil.maskCardNumber(card.maskedPan)
    }
}

/** The resort's logo. */
class AmirsoyPaymentMerchantBinder(private val binding: AmirsoyPaymentBinding, fragment: AmirsoyPaymentFragment) :
    ValueListener<AmirsoyPaymentState> {
    override fun accept(state: AmirsoyPaymentState) = binding.merchantLogo.setImageResource(R.drawable.icon_amirsoy_skipass)
}
