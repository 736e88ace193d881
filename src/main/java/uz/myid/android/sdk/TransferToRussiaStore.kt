package uz.myid.android.sdk

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpPhone
import uz.gallenex.feature.asiapay.recipients.model.Recipient
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.NEED_IDENTIFICATION_ERROR_CODE
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import kotlin.math.roundToLong

/*
 * AsiaPay's sending screen (TransferToRussiaFragment): its deps, component, card actions, state,
 * intents, store and content, written from what the screen calls (no file holds them; the first
 * commit's ActionHandler5/StoreWrapper4/AsiaPayTransferViewModel belong to other versions). The
 * store takes the RUB rate from the user's AsiaPay limits (MyIdApiService `get-user-limits`), the
 * paying card from the user's cards, and asks for the payment's SMS code (`otp-send`) with the
 * request as the first commit's SendOtpRequestBodyMapper builds it; the code screen is
 * AsiaPayOtpFragment.
 */

/** What the main screen hands the AsiaPay sending screen. */
interface TransferToRussiaDeps : BaseComponent {
    val activity: FragmentActivity
    val api: MyIdApiService
    val cards: CardBalanceApi3
    val asiaPay: AsiaPayApi
    val recipients: AsiaPayRecipients
}

/** What the AsiaPay recipients screen lists and where its pick goes, set by the sending screen as it opens it. */
class AsiaPayRecipients {
    var latest: List<Recipient> = emptyList()
    var saved: List<Recipient> = emptyList()
    var onPick: (Recipient) -> Unit = {}
}

/**
 * The main screen's: the services on the app's Retrofit, the signed-in user's phone; also the
 * AsiaPay recipients screen's deps: the recipients that the sending screen loaded, the pick going
 * back to it, and a close once picked.
 */
internal class TransferToRussiaFlowDeps(override val activity: FragmentActivity) : TransferToRussiaDeps, RecipientsDeps {
    private val graph get() = ActivityComponentImpl.AppGraph.get(activity)
    override val api: MyIdApiService by lazy { graph.retrofit.create(MyIdApiService::class.java) }
    override val cards: CardBalanceApi3 by lazy { graph.retrofit.create(CardBalanceApi3::class.java) }
    override val asiaPay: AsiaPayApi by lazy { graph.retrofit.create(AsiaPayApi::class.java) }
    override val recipients = AsiaPayRecipients()
    override fun latestRecipients() = recipients.latest
    override fun savedRecipients() = recipients.saved
    override fun resultHandler() = RecipientsResultHandler { recipient ->
        if (recipient != null) recipients.onPick(recipient) else activity.supportFragmentManager.popBackStack()
    }
}

/** The screen's component: its store and its card actions. */
class TransferToRussiaComponent(deps: TransferToRussiaDeps) {
    val state = TransferToRussiaStore(deps.api)
    val cardTransferActions = CardTransferActions(deps)
}

/** A fragment's component, built from the deps of [depsClass] that its parents serve, kept as [holderClass]'s. */
fun <H : Any, D : BaseComponent> Fragment.lazyDeps(holderClass: Class<H>, depsClass: Class<D>, factoryDeps: (D) -> H): Lazy<H> =
    DepsLazy(this, holderClass.name) { factoryDeps(findDeps(it, depsClass)) }

/** A store kept in the fragment's view-model store under [storeClass]'s name, made once the fragment reaches [state]. */
fun <S : Any> Fragment.store(storeClass: Class<S>, state: Lifecycle.State, factory: () -> S) =
    StoreLazyDelegate(this, storeClass.name, state, factory)

/** The card filter of the paying card: active cards only. */
object SDKUtils {
    fun createActiveCardFilter(): CardFilter = ActiveCardFilter()
}

/** A screen's next step, run once the screen collects it. */
fun interface NavLoader {
    fun load(lifecycleOwner: LifecycleOwner, callback: (NavResult) -> Unit)
}

/** A card picked for the transfer. */
class TransferToRussiaCardPicked(val card: CardResponse2) : NavResult

/** The pickers and screens that the AsiaPay sending screen opens. */
class CardTransferActions(private val deps: TransferToRussiaDeps) {
    /** The user's active cards in a list; the one tapped is the result. */
    fun pickCard(selected: CardResponse2?, cardFilter: CardFilter, walletFilter: WalletFilter) = NavLoader { owner, callback ->
        owner.lifecycleScope.launch {
            val cards = deps.cards.getCards().getOrNull()?.data.orEmpty().filter { it.active != false }
            if (cards.isEmpty()) return@launch
            AlertDialog.Builder(deps.activity)
                .setItems(cards.map { "${it.name.orEmpty()} ${it.maskedPan}" }.toTypedArray()) { _, index ->
                    callback(TransferToRussiaCardPicked(cards[index]))
                }
                .show()
        }
    }

    /** The SMS code screen, over the main screen. */
    fun openOtpConfirmation(args: AsiaPayOtpArgs) = AmountFormatter.openFragment(
        deps.activity.supportFragmentManager,
        AsiaPayOtpFragment().apply { arguments = androidx.core.os.bundleOf(AsiaPayOtpArgs::class.java.name to args) },
        true,
        true,
    )

    /** The card scanner's sheet: the number it reads becomes the receiver's card. */
    fun openRecipientCardScanner() = NavLoader { _, callback ->
        CardScanDialogFragment().apply {
            listener = object : CardScanDialogFragment.CardScanListener {
                override fun onCardScanned(cardNumber: String, expiry: String?) = callback(CardScannedResult(cardNumber))
            }
        }.show(deps.activity.supportFragmentManager, "card_scanned")
    }

    /** The remote identification, as the international flows start it (no congratulation screen at its end). */
    fun openRemoteIdentification(context: Context) = NavLoader { _, _ ->
        context.startActivity(
            Intent(context, RemoteIdentificationActivity::class.java).putExtra(
                "key_remote_identification_feature_params",
                RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.WithOutCongratulation),
            )
        )
    }

    /** The recipients screen with the receivers of the user's AsiaPay payments; none are saved by any service, so that list is empty. */
    fun openRecipientSelector() = NavLoader { owner, callback ->
        owner.lifecycleScope.launch {
            val payments = withContext(Dispatchers.IO) { deps.asiaPay.fetchPayments("SEND", 0, 20) }.getOrNull()?.payments.orEmpty()
            deps.recipients.latest = payments.mapNotNull { it.paymentMethod?.card?.takeIf { card -> !card.pan.isNullOrEmpty() } }
                .distinctBy { it.pan }
                .mapIndexed { index, card -> RecipientModel(index, card.holderName, card.bank, card.pan).toAsiaPayRecipient() }
            deps.recipients.saved = emptyList()
            deps.recipients.onPick = { callback(TransferToRussiaRecipientPicked(it)) }
            AmountFormatter.openFragment(deps.activity.supportFragmentManager, RecipientsFragment(), true, true)
        }
    }

    fun goToHome(activity: FragmentActivity) = activity.supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

/** The paying card picked in the list goes to the store. */
internal class SenderCardResultHandler(private val fragment: TransferToRussiaFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        if (result is TransferToRussiaCardPicked) fragment.model.accept(TransferToRussiaIntent.SenderSelected(result.card))
    }
}

/** The receiver's card picked among the user's own cards: the picker gives no full number, so nothing is filled in. */
object TransferToRussiaCardSelectedHandler : (NavResult) -> Unit {
    override fun invoke(result: NavResult) = Unit
}

/** A recipient picked in the recipients screen. */
class TransferToRussiaRecipientPicked(val recipient: Recipient) : NavResult

/** A recipient's row: the card's avatar, its number and its holder. */
fun RecipientModel.toAsiaPayRecipient() = Recipient(
    response = this,
    id = id.toString(),
    avatar = ModelState.Image(ImageLoaderRequests.create(ImagePair(IconValue(R.drawable.ic_bc_default_card), null), DefaultBackground, ComponentSize.ExtraSmall)),
    details = NumberPriorityDetails(cardNumber.orEmpty(), listOfNotNull(cardHolderName, cardBankName).joinToString(", ")),
    size = CardItemStyle.Default,
    type = StatusColors.DefaultStyle,
)

/** The results of the scanner and of the recipients screen: the card scanned or the picked recipient's card becomes the receiver's. */
internal class TransferToRussiaResultHandler(private val fragment: TransferToRussiaFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        if (result is TransferToRussiaRecipientPicked) {
            fragment.model.accept(TransferToRussiaIntent.ReceiverCardChanged(result.recipient.response.cardNumber.orEmpty()))
        }
        if (result is CardScannedResult) fragment.model.accept(TransferToRussiaIntent.ReceiverCardChanged(result.cardNumber))
    }
}

/** What an action collector does with a failure: it throws. */
object StrictErrorPolicy

/** Runs [block] for each value of the flow. */
class ActionCollector<T>(private val block: suspend (T) -> Unit, private val policy: StrictErrorPolicy) : FlowCollector<T> {
    override suspend fun emit(value: T) = block(value)
}

/** An activity's result: nothing to hand on (the remote identification starts without this launcher). */
class ActivityResultDispatcher(private val store: TransferToRussiaStore) {
    fun onResult(result: ActivityResult) = Unit
}

/** The screen's state as Compose reads it. */
class TransferToRussiaStateHolder(private val states: StateFlow<AsiaPayTransferState>) {
    @Composable
    fun collectAsState() = states.collectAsState()
}

/** The paying card, the receiver's card number, the amount in roubles and the rate (sums a rouble). */
data class AsiaPayTransferState(
    val sender: CardResponse2? = null,
    val receiverCard: String = "",
    val rubAmount: String = "",
    val rate: Double = 0.0,
    val loading: Boolean = false,
    val error: String? = null,
) {
    /** The sums the card pays for [rubAmount], in tiyins. */
    val uzsTiyins: Long get() = ((rubAmount.toDoubleOrNull() ?: 0.0) * rate * 100).roundToLong()
    val canContinue: Boolean get() = sender != null && receiverCard.filter(Char::isDigit).length == 16 && uzsTiyins > 0 && !loading
}

sealed interface TransferToRussiaIntent {
    data object SenderClicked : TransferToRussiaIntent
    data object RecipientsClicked : TransferToRussiaIntent
    data object ScanCardClicked : TransferToRussiaIntent
    class SenderSelected(val card: CardResponse2) : TransferToRussiaIntent
    class ReceiverCardChanged(val value: String) : TransferToRussiaIntent
    class AmountChanged(val value: String) : TransferToRussiaIntent
    data object Continue : TransferToRussiaIntent
    data object Back : TransferToRussiaIntent
}

/** The screen's store: the rate on start, the fields, and the SMS code for the payment. */
class TransferToRussiaStore(private val api: MyIdApiService) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val states = MutableStateFlow(AsiaPayTransferState())
    private val actions = MutableSharedFlow<ScreenAction>(extraBufferCapacity = 8)

    init {
        scope.launch {
            val answer = withContext(Dispatchers.IO) { api.getUserLimits() }
            val limits = answer.getOrNull().orEmpty()
            val rate = limits.firstOrNull { it?.periodType == "MONTHLY_LIMIT" }?.ccyRate ?: 0.0
            states.update { it.copy(rate = rate, error = answer.exceptionOrNull()?.let { e -> e.message ?: "" } ?: it.error) }
        }
    }

    fun toStateHolder() = TransferToRussiaStateHolder(states)

    fun toActionFlow(): Flow<ScreenAction> = actions

    fun accept(intent: TransferToRussiaIntent) {
        when (intent) {
            TransferToRussiaIntent.SenderClicked -> actions.tryEmit(ScreenAction.LaunchSenderCardSelector)
            TransferToRussiaIntent.RecipientsClicked -> actions.tryEmit(ScreenAction.OpenRecipientSelector)
            TransferToRussiaIntent.ScanCardClicked -> actions.tryEmit(ScreenAction.OpenRecipientCardScanner)
            is TransferToRussiaIntent.SenderSelected -> states.update { it.copy(sender = intent.card, error = null) }
            is TransferToRussiaIntent.ReceiverCardChanged -> states.update { it.copy(receiverCard = intent.value, error = null) }
            is TransferToRussiaIntent.AmountChanged -> states.update { it.copy(rubAmount = intent.value, error = null) }
            TransferToRussiaIntent.Continue -> scope.launch { requestCode() }
            TransferToRussiaIntent.Back -> actions.tryEmit(ScreenAction.CloseScreen)
        }
    }

    private suspend fun requestCode() {
        val state = states.value
        val sender = state.sender ?: return
        if (!state.canContinue) return
        val rubKopecks = ((state.rubAmount.toDoubleOrNull() ?: 0.0) * 100).roundToLong()
        // The request as SendOtpRequestBodyMapper builds it (its models are in no file)
        val request = JsonObject().apply {
            addProperty("orderId", ""); addProperty("exchangeRate", state.rate); addProperty("rateCommission", state.rate)
            add("sender", JsonObject().apply {
                addProperty("amountType", "860"); addProperty("amount", state.uzsTiyins); addProperty("token", sender.token)
                addProperty("accountNumber", sender.maskedPan); addProperty("tokenType", "TOKEN"); addProperty("cardName", sender.name.orEmpty())
                addProperty("cardType", sender.cardBrand.orEmpty())
            })
            add("receiver", JsonObject().apply { addProperty("amount", rubKopecks); addProperty("cardNumber", state.receiverCard.filter(Char::isDigit)) })
        }
        states.update { it.copy(loading = true) }
        val answer = withContext(Dispatchers.IO) { api.sendOtp(request) }
        val sent = answer.getOrNull()
        states.update { it.copy(loading = false, error = if (sent == null) answer.exceptionOrNull()?.message ?: "" else null) }
        // A user who must complete the identification first (the sheet's code 0) goes to it
        if ((answer.exceptionOrNull() as? HttpError)?.errorCode == NEED_IDENTIFICATION_ERROR_CODE) actions.emit(ScreenAction.OpenRemoteIdentificationScreen)
        if (sent == null) return
        actions.emit(
            ScreenAction.OpenOtpConfirmationScreen(
                AsiaPayOtpArgs(AsiaPayOtpPhone("", sent.maskedPhoneNumber), sent.otpId, request.toString())
            )
        )
    }
}

/** The screen: the paying card (a tap opens the list), the receiver's card, the amount in roubles, the sums to pay, continue. */
@Composable
fun AsiaPayTransferState.TransferRussiaScreen(accept: (TransferToRussiaIntent) -> Unit) {
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
        Text(stringResource(R.string.asia_pay_transfers_russia), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
        Text(stringResource(R.string.asia_pay_cheque_write_off_card_title), Modifier.padding(top = 16.dp), color = AppTheme.colors.textSecondary)
        Text(
            sender?.let { "${it.name.orEmpty()} ${it.maskedPan}" } ?: "—",
            Modifier.fillMaxWidth().clickable { accept(TransferToRussiaIntent.SenderClicked) }.padding(vertical = 8.dp),
            color = AppTheme.colors.textPrimary,
        )
        OutlinedTextField(receiverCard, { accept(TransferToRussiaIntent.ReceiverCardChanged(it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.asia_pay_cheque_receipt_card_title)) })
        Row {
            TextButton({ accept(TransferToRussiaIntent.RecipientsClicked) }) { Text(stringResource(R.string.asia_pay_last_recipients)) }
            TextButton({ accept(TransferToRussiaIntent.ScanCardClicked) }) { Text(stringResource(R.string.scan_card_camera)) }
        }
        OutlinedTextField(rubAmount, { accept(TransferToRussiaIntent.AmountChanged(it)) }, Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(stringResource(R.string.hermes_sending_amount)) })
        Text("${stringResource(R.string.asia_pay_cheque_rate_title)}: 1 RUB = $rate UZS", Modifier.padding(top = 8.dp), color = AppTheme.colors.textSecondary)
        Text("${stringResource(R.string.asia_pay_cheque_write_off_amount_title)}: ${(uzsTiyins / 100.0).formatAmountWithSpaces()} UZS", color = AppTheme.colors.textPrimary)
        error?.let { Text(it, Modifier.padding(top = 8.dp), color = AppTheme.colors.redDefault) }
        ButtonMaker(R.string.common_continue, Modifier.fillMaxWidth().padding(top = 16.dp), enable = canContinue, loading = loading) {
            accept(TransferToRussiaIntent.Continue)
        }
    }
}
