package uz.myid.android.sdk

import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs
import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs
import kotlin.math.roundToLong

/*
 * The UPT sending flow's amount input (UptSendingInputFragment): its deps, component, navigator,
 * state, labels, store and sections, written from what the screen calls (no file holds them; the
 * first commit's UptSendingInputViewModel, UptSendingInputScreenState and UptSendingStoreHolder belong to
 * other versions). The store takes the paying card (the user's largest balance), the one-time limit
 * (TransferService `limits`), the rate and the commission (`exchange-rate`, `commission-fee`) for the
 * amount typed; continue opens the recipient step with the transfer.
 */

/** What the UPT flow hands its amount input (the screen names it AstraSendServices). */
interface AstraSendServices : BaseComponent {
    val activity: FragmentActivity
    val transferService: TransferService
    val cards: CardBalanceApi3
}

/** The screen's arguments under their class's name. */
inline fun <reified T : Parcelable> Bundle.requireArgsOf(): T =
    requireNotNull(BundleCompat.getParcelable(this, T::class.java.name, T::class.java))

/** A store kept in the fragment's view-model store, made once the fragment reaches [state]. */
inline fun <reified S : Any> Fragment.viewModel(state: Lifecycle.State, noinline factory: () -> S) =
    StoreLazyDelegate(this, S::class.java.name, state, factory)

interface UptSendingInputComponent {
    fun viewModel(): UptSendingInputStore
    fun navigator(): UptSendingInputNavigator
}

class UptSendingInputComponentImpl(private val deps: AstraSendServices, args: UptSendingInputArgs) : UptSendingInputComponent {
    private val store = UptSendingInputStore(deps.transferService, deps.cards, args) { recipientArgs ->
        // The recipient step, as the flow's screen factory builds it
        AmountFormatter.openFragment(deps.activity.supportFragmentManager, CallbackDispatcher(recipientArgs, 23).map(null) as Fragment, true, true)
    }
    private val navigator = UptSendingInputNavigator(deps, store)
    override fun viewModel() = store
    override fun navigator() = navigator
}

/** Messages, closing, and the paying card's list (the card tapped goes to the store). */
class UptSendingInputNavigator(private val deps: AstraSendServices, private val store: UptSendingInputStore) {
    fun showMessage(text: String) = StatusDialog.start(deps.activity.supportFragmentManager, "", text, deps.activity.getString(R.string.to_close))

    fun close() {
        deps.activity.supportFragmentManager.popBackStack()
    }

    fun pickWallet(selected: CardResponse2?, cards: List<CardResponse2>, walletFilter: WalletFilter) = NavLoader { owner, callback ->
        owner.lifecycleScope.launch {
            val all = deps.cards.getCards().getOrNull()?.data.orEmpty().filter { it.active != false }
            if (all.isEmpty()) return@launch
            AlertDialog.Builder(deps.activity)
                .setItems(all.map { "${it.name.orEmpty()} ${it.maskedPan}" }.toTypedArray()) { _, index ->
                    store.accept(UptInputAction.CardPicked(all[index]))
                    callback(TransferToRussiaCardPicked(all[index]))
                }
                .show()
        }
    }
}

/** The card list's result: the navigator has already handed the card to the store. */
class WalletPickedListener(private val fragment: UptSendingInputFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) = Unit
}

/** What the store asks the screen to do. */
sealed interface UptSendingInputLabel {
    class Message(val text: String) : UptSendingInputLabel
    data object Close : UptSendingInputLabel
    data object Wallets : UptSendingInputLabel
}

/** The paying card's balance in its currency. */
class UptSenderAmount(val value: Long, val currency: Currency)

class UptSenderCard(val card: CardResponse2) {
    val amount = UptSenderAmount(card.balance, Currency.UZS)
}

/** The one-time limit, in the limit's currency. */
class UptOneTimeLimit(val minAmount: Long, val maxAmount: Long, val currency: String)

/** The amount in the receiver's currency, the rate (sums a unit), the commission and the total, in sums. */
class UptSummaryInfo(val receiverCurrency: String, val exchangeRate: Double, val commission: Double, val totalAmount: Double)

/** A notice under the amount (the amount over the one-time limit). */
class UptAmountNotice(val text: String)

data class UptSendingInputScreenState(
    val amount: String = "",
    val senderCard: UptSenderCard? = null,
    val userOneTimeLimitModel: UptOneTimeLimit? = null,
    val summaryInfoModel: UptSummaryInfo? = null,
    val isRequesting: Boolean = false,
    val amountInputState: UptAmountNotice? = null,
) {
    fun senderCardItem(): CardResponse2? = senderCard?.card

    /** The balance the card is short of, or null when it covers the total. */
    fun validateAmount(): String? {
        val total = summaryInfoModel?.totalAmount ?: return null
        val balance = (senderCard?.card?.balance ?: return null) / 100.0
        return if (total > balance) "${(total - balance).formatAmountWithSpaces()} UZS" else null
    }
}

/** The amount input's store. */
class UptSendingInputStore(
    private val service: TransferService,
    private val cards: CardBalanceApi3,
    private val args: UptSendingInputArgs,
    private val openRecipient: (UptSendingRecipientArgs) -> Unit,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val states = MutableStateFlow(UptSendingInputScreenState())
    private val labels = MutableSharedFlow<UptSendingInputLabel>(extraBufferCapacity = 8)
    val state: StateFlow<UptSendingInputScreenState> = states
    private var summaryJob: Job? = null

    init {
        scope.launch {
            val card = withContext(Dispatchers.IO) { cards.getCards() }.getOrNull()?.data.orEmpty()
                .filter { it.active != false }.maxByOrNull { it.balance }
            val limits = withContext(Dispatchers.IO) { service.getLimits(args.receiptMethodId, "SENDING") }.getOrNull()
            val oneTime = limits?.oneTime?.firstOrNull()
            states.update {
                it.copy(
                    senderCard = card?.let(::UptSenderCard),
                    userOneTimeLimitModel = oneTime?.let { limit -> limit.limit?.let { max -> UptOneTimeLimit(1, max, limit.type.orEmpty()) } },
                )
            }
        }
    }

    fun toFlow(): Flow<UptSendingInputLabel> = labels

    fun accept(action: UptInputAction) {
        when (action) {
            UptInputAction.SelectCard -> labels.tryEmit(UptSendingInputLabel.Wallets)
            is UptInputAction.CardPicked -> { states.update { it.copy(senderCard = UptSenderCard(action.card)) }; summary() }
            is UptInputAction.AmountInput -> { states.update { it.copy(amount = action.value) }; summary() }
            UptInputAction.Submit -> submit()
            UptInputAction.Cancel, UptInputAction.Close -> labels.tryEmit(UptSendingInputLabel.Close)
            else -> Unit
        }
    }

    private fun summary() {
        val state = states.value
        val card = state.senderCard?.card ?: return
        val amount = state.amount.toDoubleOrNull() ?: return
        states.update { it.copy(isRequesting = true) }
        summaryJob?.cancel()
        summaryJob = scope.launch {
            val rate = withContext(Dispatchers.IO) {
                service.getExchangeRate(TransactionsExchangeRateRequest(args.receiptMethodId, card.token, "TOKEN", card.maskedPan.take(6), "UZS", args.receiverCurrency))
            }.getOrNull()?.rate
            val fee = withContext(Dispatchers.IO) {
                service.getCommissionFee(TransactionsCommissionFeeRequest((amount * 100).roundToLong(), args.countryCode, args.receiptMethodId.toString(), args.receiverCurrency))
            }.getOrNull()?.amount
            if (rate == null || fee == null) { states.update { it.copy(isRequesting = false, summaryInfoModel = null) }; return@launch }
            val sums = amount * rate
            val limit = states.value.userOneTimeLimitModel
            states.update {
                it.copy(
                    isRequesting = false,
                    summaryInfoModel = UptSummaryInfo(args.receiverCurrency, rate, fee / 100.0, sums + fee / 100.0),
                    amountInputState = limit?.takeIf { l -> amount > l.maxAmount }?.let { l -> UptAmountNotice("${l.maxAmount} ${l.currency}") },
                )
            }
        }
    }

    private fun submit() {
        val state = states.value
        val summary = state.summaryInfoModel ?: return
        val card = state.senderCard?.card ?: return
        val amount = state.amount.toDoubleOrNull() ?: return
        if (state.validateAmount() != null || state.amountInputState != null) return
        openRecipient(
            UptSendingRecipientArgs(
                args.countryName, args.receiptMethodId, args.receiptMethodName, summary.exchangeRate, null,
                amount.roundToLong(), (summary.commission * 100).roundToLong(), summary.totalAmount, "UZS", args.receiverCurrency,
                UptSendingRecipientArgs.Sender(card.token, "TOKEN", card.cardBrand.orEmpty(), "UZS", card.name.orEmpty(), card.maskedPan, card.maskedPan.take(6)),
                emptyList(),
            )
        )
    }
}

/** The paying card; a tap opens the list of the user's cards. */
@Composable
fun SenderCardSection(card: CardResponse2?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(stringResource(R.string.asia_pay_write_off_card), color = AppTheme.colors.textSecondary)
        Text(card?.let { "${it.name.orEmpty()} ${it.maskedPan}" } ?: "—", color = AppTheme.colors.textPrimary)
    }
}

/** The amount in the receiver's currency; what the card is short of under it. */
@Composable
fun AmountInputSection(
    amount: String,
    balance: String?,
    userOneTimeLimitModel: UptOneTimeLimit?,
    currencyType: String?,
    onInput: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    OutlinedTextField(amount, onInput, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.hermes_sending_amount) + " " + currencyType.orEmpty()) })
    balance?.let { Text(it, color = AppTheme.colors.redDefault) }
}

/** The rate, the commission and the total in sums. */
@Composable
fun SummaryInfo(summaryInfoModel: UptSummaryInfo, isRequesting: Boolean, typeCurrency: String?) {
    Column {
        Text("${stringResource(R.string.hermes_course)}: 1 ${summaryInfoModel.receiverCurrency} = ${summaryInfoModel.exchangeRate} ${typeCurrency.orEmpty()}")
        Text("${stringResource(R.string.hermes_commission)}: ${summaryInfoModel.commission.formatAmountWithSpaces()} ${typeCurrency.orEmpty()}")
        Text("${stringResource(R.string.hermes_total_amount)}: ${summaryInfoModel.totalAmount.formatAmountWithSpaces()} ${typeCurrency.orEmpty()}")
    }
}

/** The notice of an amount over the one-time limit, with its close and retry. */
@Composable
fun AvatarListItem(notice: UptAmountNotice, color: Color, onActionClose: () -> Unit, onActionRetry: () -> Unit) {
    Text(notice.text, Modifier.fillMaxWidth().clickable(onClick = onActionClose).padding(8.dp), color = AppTheme.colors.redDefault)
}

/** The continue button. */
@Composable
fun SendingFooter(state: UptSendingInputScreenState, accept: (UptInputAction) -> Unit) {
    ButtonMaker(R.string.common_continue, Modifier.fillMaxWidth(), enable = state.summaryInfoModel != null && !state.isRequesting, loading = state.isRequesting) {
        accept(UptInputAction.Submit)
    }
}

/** The screen's sheets: none beyond the notices drawn in the column. */
@Composable
fun SendingOverlays(state: UptSendingInputScreenState, accept: (UptInputAction) -> Unit) = Unit
