/*
 * The deps supply the activity, the card balance API and the AstraSend API, and the factory builds
 * the view model and the navigator from them. The view model keeps a ConfirmationState in a
 * StateFlow and sends one-shot labels on a buffered SharedFlow, while the screen passes user
 * actions to accept. Data moves in order: cards load, the chosen card drives the rate request, the
 * rate fills the transfer model, and continue sends the confirm request. Its answer becomes the
 * cheque label, which the navigator opens as a dialog fragment.
 */
package uz.myid.android.sdk

import android.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendReceivingChequeArg
import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs
import uz.gallenex.feature.astrasend.receiving.confirmation.model.AboutTransferModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.ErrorBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.ErrorType
import uz.gallenex.feature.astrasend.receiving.confirmation.model.mapper.toAboutTransferModel

/*
 * The AstraSend receiving confirmation (ReceivingConfirmationFragment): its deps, the factory that the
 * screen builds from them, its view model, labels, navigator and the pieces of its content, written from
 * what the screen, ReceivingStateCollector and ResultIntentDispatcher call (no file holds them; the first
 * commit's ReceivingConfirmationStore and its executors name a store kit that stands in no file). The view
 * model takes the user's card with the largest balance as the receiver, asks AstraSendApi for the rate,
 * and on continue receives the transfer on that card; the cheque is the built ReceivingChequeFragment.
 */

/** What the confirmation takes from its host. */
interface ReceivingConfirmationDeps : BaseComponent {
    val activity: FragmentActivity
    /**
     * Both the view model and the card picker load cards through this API.
     */
    val cards: CardBalanceApi3
    val astraSendApi: AstraSendApi
}

/** The main screen's deps of the AstraSend receiving screens. */
internal class AstraSendReceivingFlowDeps(override val activity: FragmentActivity) : ReceivingInputDeps {
    /**
     * Each API is created lazily from the app graph's Retrofit instance on first read, then kept
     * for the life of this deps object.
     */
    override val cards: CardBalanceApi3 by lazy { ActivityComponentImpl.AppGraph.get(activity).retrofit.create(CardBalanceApi3::class.java) }
    override val astraSendApi: AstraSendApi by lazy { ActivityComponentImpl.AppGraph.get(activity).retrofit.create(AstraSendApi::class.java) }
}

/** The screen's holder: its view model (read as `router`) and its navigator. */
class ReceivingConfirmationViewModelFactory(private val deps: ReceivingConfirmationDeps, private val args: AstraSendReceivingConfirmationArgs) {
    val router: ReceivingConfirmationVieModel
        get() = ReceivingConfirmationVieModel(deps.astraSendApi, deps.cards, args)

    /**
     * One navigator instance serves every call to navigator().
     */
    private val navigator = ReceivingConfirmationNavigator(deps)

    fun navigator(): AstraSendChequeNavigator = navigator
}

/** The screen's labels, read by ReceivingStateCollector. */
sealed interface ReceivingState {
    data object Close : ReceivingState
    data object SelectWallet : ReceivingState
    class ReceivingCheque(val arg: AstraSendReceivingChequeArg) : ReceivingState
}

/** The labels under the name the confirmation's store contract (SdkCallback2) gives them. */
typealias UsdWalletEvent = ReceivingState

/** The confirmation's view model. */
class ReceivingConfirmationVieModel(
    private val api: AstraSendApi,
    private val cards: CardBalanceApi3,
    private val args: AstraSendReceivingConfirmationArgs,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Work starts on the main
     * thread and moves to IO only around the API calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The transfer model starts from the arguments, so its fields show before any network answer.
     * fetchRate fills in the rate and the UZS sum later.
     */
    private val states = MutableStateFlow(ConfirmationState(aboutTransferModel = args.toAboutTransferModel()))
    /**
     * tryEmit succeeds without suspending while fewer than 8 labels wait for a slow collector.
     * Because the flow has no replay, labels sent while nothing collects are dropped.
     */
    private val labels = MutableSharedFlow<ReceivingState>(extraBufferCapacity = 8)

    init {
        scope.launch {
            // A failed card request or null data gives an empty list. Cards with a null active
            // flag count as active, and the highest balance wins: balances 500 and 1200 pick the
            // 1200 card. With no card, receiverCard stays null.
            val card = withContext(Dispatchers.IO) { cards.getCards() }.getOrNull()?.data.orEmpty()
                .filter { it.active != false }.maxByOrNull { it.balance }
            states.update { it.copy(receiverCard = card?.let(::HermesTransferDetailCard)) }
            // fetchRate runs only after the card is stored, because it reads the card from the
            // state.
            fetchRate()
        }
    }

    fun stateFlow(): StateFlow<ConfirmationState> = states

    fun toLifecycleFlow(): Flow<ReceivingState> = labels

    /**
     * Each branch of this entry point emits a label, updates the state or launches a request in
     * the view model's scope.
     */
    fun accept(action: UsdWalletAction) {
        when (action) {
            UsdWalletAction.ExitScreen -> labels.tryEmit(ReceivingState.Close)
            UsdWalletAction.OpenCardSelector -> labels.tryEmit(ReceivingState.SelectWallet)
            is UsdWalletAction.PayloadAction -> {
                // The picked card is stored before the fetch, so the rate request uses the new
                // card. A payload that is not a HermesTransferDetailCard makes fetchRate clear
                // isRequesting and return.
                states.update { it.copy(receiverCard = action.payload) }
                scope.launch { fetchRate() }
            }
            // confirm reads the state when it starts, so a tap while a rate is still loading sends
            // whatever rate the model holds at that moment.
            UsdWalletAction.OnContinueBtnClicked -> scope.launch { confirm() }
            // Both closing the sheet and its primary button only clear the error model, which
            // hides the sheet; nothing is retried.
            UsdWalletAction.OnErrorSheetDismiss, UsdWalletAction.OnErrorPrimaryBtnClick -> states.update { it.copy(errorSheetModel = null) }
            UsdWalletAction.OnDismissUSDWalletBottomSheet ->
                states.update { it.copy(openUSDWalletBottomSheetModel = it.openUSDWalletBottomSheetModel.copy(isVisible = false)) }
            // The sheet model's isRequesting drives its progress. Success hides the sheet. Failure
            // keeps it open and adds an error sheet holding the exception message, or empty text.
            UsdWalletAction.CreateUSDWallet -> scope.launch {
                states.update { it.copy(openUSDWalletBottomSheetModel = it.openUSDWalletBottomSheetModel.copy(isRequesting = true)) }
                withContext(Dispatchers.IO) { api.getCurrencyWallet(CreateUsdWalletRequest()) }
                    .onSuccess {
                        states.update { it.copy(openUSDWalletBottomSheetModel = it.openUSDWalletBottomSheetModel.copy(isRequesting = false, isVisible = false)) }
                    }
                    .onFailure { error ->
                        states.update {
                            it.copy(
                                openUSDWalletBottomSheetModel = it.openUSDWalletBottomSheetModel.copy(isRequesting = false),
                                errorSheetModel = ErrorBottomSheetModel(error.message.orEmpty()),
                            )
                        }
                    }
            }
        }
    }

    /** The rate at which the transfer is paid out on the receiver's card; the sums it makes. */
    private suspend fun fetchRate() {
        // Without a usable card there is nothing to quote, so only the loading flag is cleared.
        val card = (states.value.receiverCard as? HermesTransferDetailCard)?.card
            ?: return states.update { it.copy(isRequesting = false) }
        states.update { it.copy(isRequesting = true) }
        // The first six digits of the masked PAN go as the BIN, with the direction RECEIVE and the
        // process type CARD fixed.
        val request = ExchangeRateRequest("RECEIVE", card.maskedPan.take(6), "CARD", args.currency, args.transferAmount)
        withContext(Dispatchers.IO) { api.getExchangeRate(request) }
            .onSuccess { answer ->
                val rate = answer.rate ?: 0.0
                // A missing rate counts as 0.0, which zeroes the UZS sum and hides the rate line.
                // For example, a transferAmount of 100 at rate 12650.5 gives 1265050.0.
                states.update {
                    it.copy(
                        isRequesting = false,
                        isFetchRateFailed = false,
                        aboutTransferModel = it.aboutTransferModel?.copy(rate = rate, transferAmountUZS = args.transferAmount * rate),
                    )
                }
            }
            .onFailure { error ->
                states.update {
                    // RATE_ERROR marks the sheet as coming from the rate request, and
                    // isFetchRateFailed stays true until a later fetch succeeds.
                    it.copy(isRequesting = false, isFetchRateFailed = true, errorSheetModel = ErrorBottomSheetModel(error.message.orEmpty(), ErrorType.RATE_ERROR))
                }
            }
    }

    /** Receives the transfer on the receiver's card; its cheque follows. */
    private suspend fun confirm() {
        val state = states.value
        // With no card or no transfer model, confirm returns without setting isRequesting.
        val card = (state.receiverCard as? HermesTransferDetailCard)?.card ?: return
        val about = state.aboutTransferModel ?: return
        states.update { it.copy(isRequesting = true) }
        // The card's token goes as the account, and its masked PAN serves both as the BIN source
        // and as the account text. The rate is the one the transfer model holds now.
        val request = ConfirmReceivingMoneyRequest(
            accountOrToken = card.token,
            bin = card.maskedPan.take(6),
            currency = args.currency,
            exchangeRate = about.rate,
            accountOrMaskedPan = card.maskedPan,
            mtcn = args.mtcn,
            processType = "CARD",
            cardName = card.name.orEmpty(),
            marketingToggle = args.marketingToggle,
        )
        withContext(Dispatchers.IO) { api.confirmReceiveMoney(request) }
            .onSuccess { answer ->
                states.update { it.copy(isRequesting = false) }
                // Missing answer fields fall back to empty strings and zeros. fee is amount times
                // rate, truncated toward zero: 3 at 2.5 gives 7. The sender country comes from the
                // local model, not from the answer.
                labels.tryEmit(
                    ReceivingState.ReceivingCheque(
                        AstraSendReceivingChequeArg(
                            id = answer.id.orEmpty(),
                            status = answer.status.orEmpty(),
                            amount = answer.amount ?: 0,
                            exchangeRate = answer.exchangeRate ?: 0.0,
                            fee = ((answer.amount ?: 0) * (answer.exchangeRate ?: 0.0)).toLong(),
                            senderName = answer.senderName.orEmpty(),
                            senderCountry = about.senderCountry,
                            receiverCardAndCardName = "${card.name.orEmpty()} ${card.maskedPan}",
                            date = answer.operationDate.orEmpty(),
                            transactionNumber = answer.mtcn.orEmpty(),
                        )
                    )
                )
            }
            .onFailure { error ->
                states.update { it.copy(isRequesting = false, errorSheetModel = ErrorBottomSheetModel(error.message.orEmpty())) }
            }
    }
}

/** Back, the receiver's card picker (the user's active cards in a list) and the cheque. */
internal class ReceivingConfirmationNavigator(private val deps: ReceivingConfirmationDeps) : AstraSendChequeNavigator {
    /**
     * The cheque is shown as a dialog fragment tagged with its class name, and its argument goes
     * under this fixed bundle key.
     */
    override fun openReceivingCheque(arg: AstraSendReceivingChequeArg, fragmentManager: FragmentManager) =
        ReceivingChequeFragment().apply {
            arguments = bundleOf("uz.gallenex.retail.ui.main.fragments.astrasend.cheque.argument" to arg)
        }.show(fragmentManager, ReceivingChequeFragment::class.java.simpleName)

    override fun close() {
        // Back pops the activity's own fragment back stack, not a child manager's.
        deps.activity.supportFragmentManager.popBackStack()
    }

    /**
     * The picker lists the user's active cards, whatever key or filters are passed.
     */
    override fun observeSelection(requestKey: String?, cardFilter: CardFilter?, walletFilter: WalletFilter?) = object : ResultLoader<NavResult> {
        override fun load(lifecycle: LifecycleOwner, listener: (NavResult) -> Unit) {
            // The card request runs in the owner's lifecycle scope, so it stops when that
            // lifecycle ends. With no active cards, no dialog appears and the listener is not
            // called.
            lifecycle.lifecycleScope.launch {
                val cards = deps.cards.getCards().getOrNull()?.data.orEmpty().filter { it.active != false }
                if (cards.isEmpty()) return@launch
                // The tapped index maps back into the same filtered list. The card comes back
                // wrapped as HermesTransferDetailCard inside BalanceHolderProvider.
                AlertDialog.Builder(deps.activity)
                    .setItems(cards.map { "${it.name.orEmpty()} ${it.maskedPan}" }.toTypedArray()) { _, index ->
                        listener(BalanceHolderProvider(HermesTransferDetailCard(cards[index])))
                    }
                    .show()
            }
        }
    }
}

/** The screen's title bar: back and the title. */
@Composable
fun AppToolbar(title: UiText, onBackClick: () -> Unit) = Header(
    state = HeadingHeader(text = when (title) {
        is UiText.Res -> stringResource(title.res, *title.args.toTypedArray())
        is UiText.Text -> title.text.text
    }),
    onBackClick = onBackClick,
)

/** The transfer's details: its control number, amount, sender, receiver and, once known, the rate. */
@Composable
fun AboutTransferModel.AboutTransferContent() {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(mtcn, style = appTypography.semibold14, color = appColors.textPrimary)
        Text("$transferAmount", style = appTypography.title, color = appColors.textPrimary)
        Text("$senderFullName, $senderCountry", color = appColors.textSecondary)
        Text("$receiverFullName, $receiverCountry", color = appColors.textSecondary)
        // The rate line appears only once a positive rate is stored, so a failed or zero quote
        // shows none.
        if (rate > 0) Text("$rate · ${transferAmountUZS.formatAmountWithSpaces()} UZS", color = appColors.textSecondary)
    }
}

/** A card's line: its name and number, as the card row shows it. */
fun AmountHolder.toCardContent(): String =
    (this as? HermesTransferDetailCard)?.card?.let { "${it.name.orEmpty()} ${it.maskedPan}" } ?: id.toString()

enum class CardTrailing { Default }

/** The receiver card row's model; an empty one asks to pick a card. */
class CardComponentModel(val text: String?, val trailing: CardTrailing) {
    companion object {
        fun create(text: String, trailing: CardTrailing) = CardComponentModel(text, trailing)
    }
}

/**
 * A null text makes ReceiverCardItem show the select-card prompt instead of a card line.
 */
fun emptyCardComponentModel() = CardComponentModel(null, CardTrailing.Default)

@Composable
fun ReceiverCardItem(model: CardComponentModel, onClick: () -> Unit) = Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
    Text(model.text ?: stringResource(R.string.amirsoy_payment_select_card_text), color = appColors.textPrimary)
}

/** A button's model: its title, size, and whether it is enabled or shows progress. */
class ButtonComponentModel(val titleRes: Int, val sizeToken: SizeToken, val isEnabled: Boolean, val isLoading: Boolean) {
    companion object {
        fun create(titleRes: Int, sizeToken: SizeToken, isEnabled: Boolean, isLoading: Boolean) =
            ButtonComponentModel(titleRes, sizeToken, isEnabled, isLoading)
    }
}

@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit, componentModel: ButtonComponentModel) = ButtonMaker(
    componentModel.titleRes, modifier, componentModel.sizeToken, enable = componentModel.isEnabled, loading = componentModel.isLoading, clickListener = onClick,
)

/** The confirmation's error sheet: its message and one button. */
@Composable
fun ErrorBottomSheet(model: ErrorBottomSheetModel, onClickPrimaryButton: () -> Unit, onDismiss: () -> Unit, onClose: () -> Unit) =
    BottomSheet(model, onDismiss) {
        // The button's OK label stays the same whatever the error type.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(model.message, color = appColors.textPrimary)
            ButtonMaker(R.string.ok, Modifier.fillMaxWidth(), clickListener = onClickPrimaryButton)
        }
    }
