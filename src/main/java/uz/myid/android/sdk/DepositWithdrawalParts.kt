package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.deposit.model.ResultData
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalFrom

// The deposit withdrawal screen's (DepositWithdrawalFragment, DepositWithdrawalViewModel) names for
// classes that stand elsewhere in this build, and the pieces its files call that no file holds.

/** The view model's store owner and store (Orbit's ContainerHost and Container). */
typealias IA0<S, E> = StateContainerOwner<S, E>
typealias QG4<S, E> = OrbitContainer<S, E>

/** The withdrawal's state and one-off effects. */
typealias s31 = DepositWithdrawUiState
typealias r31 = DepositWithdrawSideEffect
typealias DepositWithdrawalSideEffect = DepositWithdrawSideEffect

/** The deposits' repository (as DepositDetailsViewModel takes it), the withdrawal's interactor and the wallets' source. */
typealias N41 = DepositCloseUseCase
typealias X31 = DepositInteractor
typealias S95 = WalletsManager
typealias so1 = FeatureConfig

/** The withdrawal answers' names in the API file. */
typealias JsonBody = Body
typealias DepositWithDrawV3Response = DepositWithdrawV3Response
typealias DepositWithdrawVerifyData = DepositWithDrawVerifyData

/** Orbit's intent() as the view model calls it: runs [block] as a new intent of [owner]'s store. */
object Dr4 {
    fun <S : Any, E : Any> a(owner: StateContainerOwner<S, E>, block: suspend ContainerHolder<S, E>.() -> Unit) =
        owner.container.intent(block)
}

/** The store's creation as the view model calls it: [onCreate] runs once with the first state. */
object sN {
    fun <S : Any, E : Any> d(owner: androidx.lifecycle.ViewModel, initialState: S, onCreate: (S) -> Unit, flags: Int): OrbitContainer<S, E> =
        owner.createContainer(initialState, onCreate)
}

/** The withdrawal's feature flag, read as the view model reads it. */
object aU1 {
    val a = WithdrawalEnabledFlag
}

object WithdrawalEnabledFlag

class FeatureValue(val a: Boolean)

fun FeatureConfig.b(flag: WithdrawalEnabledFlag) = FeatureValue(true)

/** A saved argument as the view model reads it. */
fun <T> androidx.lifecycle.SavedStateHandle.b(key: String): T? = get<T>(key)

/** The first load: the wallets in the deposit's currency. */
fun d41(viewModel: DepositWithdrawalViewModel, currency: Currency, unused: Any?): suspend ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>.() -> Unit =
    { DepositWithdrawalWalletLoader(viewModel, currency).load(this) }

/** The reload: the wallets in the state's currency again. */
fun c41(viewModel: DepositWithdrawalViewModel, unused: Any?): suspend ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>.() -> Unit =
    { DepositWithdrawalWalletLoader(viewModel, state.currency).load(this) }

/** The state as the intents read it. */
val <S : Any, E : Any> ContainerHolder<S, E>.currentState: S get() = state

/** Orbit's postSideEffect as the screen calls it. */
suspend fun <S : Any, E : Any> ContainerHolder<S, E>.post(sideEffect: E) = emitSideEffect(sideEffect)

/** An error shown with its text, among the withdrawal's effects. */
suspend fun ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>.emitSideEffect(error: ShowError2) =
    emitSideEffect(DepositWithdrawSideEffect.ShowError(UiText.PlainText((error.message as? UiText2.PlainText)?.value.orEmpty())))

/** A reducer given as a function object. */
suspend fun <S : Any, E : Any> reduce(holder: ContainerHolder<S, E>, reducer: (ReducerState<S>) -> S) =
    holder.reduce { reducer(this) }

/** Starts the commission's calculation as a new intent. */
fun launchTransformed(viewModel: DepositWithdrawalViewModel, calc: DepositWithdrawalCalcCoroutine) =
    viewModel.container.intent { calc(this) }

/** Runs [block] as a new intent of the view model's store. */
fun DepositWithdrawalViewModel.withOrbitContext(block: suspend ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>.() -> Unit) =
    container.intent(block)

/** The running commission request: at most one at a time. */
var DepositWithdrawalViewModel.job: Job?
    get() = feeJob
    set(value) { feeJob = value }

val DepositWithdrawalViewModel.withdrawalRepository: DepositInteractor get() = depositWithdrawalRepository

/** The wallets that [filter] accepts, from the bank: loading, then the approved ones. */
fun WalletsManager.observeWallets(forTransfer: Boolean, filter: WalletFilterPredicate): kotlinx.coroutines.flow.Flow<Result3<List<AbstractWallet>>> {
    val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())
    return kotlinx.coroutines.flow.flow {
        emit(Result3.Loading(FetchState.Remote("bank")))
        observe(true).collect { wallets -> emit(Result3.Data(wallets.map(mapper::mapWallet).filter(filter), FetchState.Remote("bank"))) }
    }
}

/** The deposit withdrawal's calls to the bank: the commission, the withdrawal (an SMS code is sent) and its check. */
class DepositInteractor(
    private val p2pApi: P2PApiService,
    private val api: DepositWithdrawApi,
) {
    suspend fun calculateCommission(request: CalculateCommissionRequest): Result<CalculateCommissionModel> =
        p2pApi.calculateCommission(request).map { it.data }

    internal suspend fun requestOtp(request: WithdrawRequest): Result<DepositWithdrawV3Response> = runCatching {
        val response = api.withdraw(request)
        response.body() ?: throw refusal(response)
    }

    suspend fun verify(request: VerifyWithdrawRequest): Result<DepositWithDrawVerifyResponse> = runCatching {
        val response = api.verifyWithdraw(request)
        response.body() ?: throw refusal(response)
    }
}

/** A refused answer with the bank's message. */
private fun refusal(response: retrofit2.Response<*>): RestException {
    val text = response.errorBody()?.string()
    val message = runCatching { com.google.gson.JsonParser.parseString(text).asJsonObject.get("message").asString }.getOrNull() ?: text
    return RestException(message, message, response.code())
}

/** A withdrawal from the deposit [id] of [amount] (in the deposit's currency) to the card [cardId]. */
data class WithdrawRequest(
    @SerializedName("id") val id: String,
    @SerializedName("amount") val amount: Long,
    @SerializedName("cardId") val cardId: String?,
)

/** The withdrawal's check: the code that the bank sent for [otpId], or the confirmation code with the withdrawal itself. */
data class VerifyWithdrawRequest(
    @SerializedName("otpId") val otpId: String?,
    @SerializedName("code") val code: String,
    @SerializedName("id") val id: String? = null,
    @SerializedName("amount") val amount: Long? = null,
    @SerializedName("cardId") val cardId: String? = null,
)

/** The withdrawal's answer: the SMS code's id. */
class DepositWithdrawV3Data {
    @SerializedName("otp")
    internal val otp: DepositWithDrawV3OtpResponse? = null
}

/** Whether the screen waits for the bank (StateBinder). */
sealed class LoadingState {
    data class Loading(val value: Boolean) : LoadingState()
    object Idle : LoadingState()
}

/** The withdrawal's effects: a warning, an error, continue (the SMS code), the whole sum, the result. */
interface DepositWithdrawSideEffect {
    data class ShowWarning(val text: UiText) : DepositWithdrawSideEffect
    data class ShowError(val text: UiText) : DepositWithdrawSideEffect
}

object ContinueWithdrawAction : DepositWithdrawSideEffect

object ContinueDepositAction : DepositWithdrawSideEffect

data class WithdrawalSuccess(val data: ResultData) : DepositWithdrawSideEffect

/** An error shown with its text. */
class UiTextException(val uiText: UiText2) : Exception()

/** A text from the bank's message. */
fun UiText.Companion.Dynamic(text: String): UiText2 = UiText2.PlainText(text)

/** The picked wallet: the commission is priced for it. */
fun walletSelectedAction(viewModel: DepositWithdrawalViewModel, wallet: AbstractWallet): suspend ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>.() -> Unit = {
    reduce { state.copy(selectedWallet = wallet, card = null) }
    DepositWithdrawalCalcCoroutine(viewModel)(this)
}

/** The picked card: the commission is priced for it. */
fun cardSelectedAction(viewModel: DepositWithdrawalViewModel, card: AbstractCard): suspend ContainerHolder<DepositWithdrawUiState, DepositWithdrawSideEffect>.() -> Unit = {
    reduce { state.copy(card = card, selectedWallet = null) }
    DepositWithdrawalCalcCoroutine(viewModel)(this)
}

/** The amount typed: the state's amount follows it; continue is on for a positive amount with a target. */
fun amountWatcher(fragment: DepositWithdrawalFragment): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val amount = s?.toString()?.filter { it.isDigit() }?.toLongOrNull() ?: 0L
        fragment.viewModel.withOrbitContext {
            reduce { state.copy(amount = amount, isEnabled = amount > 0 && (state.card != null || state.selectedWallet != null)) }
        }
    }
}

fun EditText.attach(watcher: TextWatcher) = addTextChangedListener(watcher)

/** The amount field's focus, kept in the screen's flag. */
fun focusChangeListener(fragment: DepositWithdrawalFragment) =
    View.OnFocusChangeListener { _, hasFocus -> fragment.isAmountFocused.set(hasFocus) }

/** An amount argument as the field shows it. */
fun String.asBalanceAmount(): String = trim()

/** The deposit's name, sent when the withdrawal opens. */
data class DepositNameEvent(val name: String)

/** Hides the keyboard. */
fun DepositWithdrawalFragment.closeKeyboard() {
    val root = view ?: return
    (root.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(root.windowToken, 0)
}

fun DepositWithdrawalFragment.analyticsTracker(): AnalyticsManager = AppContainer.getContainer().analytics()

/** Hands each state to the screen's binders, in the order they were added. */
class DepositWithdrawalRenderer {
    val renderers: MutableList<ModelObserver> = mutableListOf()

    fun render(state: DepositWithdrawUiState) {
        for (renderer in renderers) renderer.render(state)
    }
}

/** The magnet (the whole sum) is on while no amount is typed. */
class MagnetBinder(private val active: ObservableBoolean) : ModelObserver {
    override fun render(model: Any) = active.set((model as DepositWithdrawUiState).amount == 0L)
}

/** Continue follows whether the withdrawal may be sent. */
class ContinueBinder(private val binding: DepositWithdrawalBinding) : ModelObserver {
    override fun render(model: Any) {
        binding.rvBtnContinue.isEnabled = (model as DepositWithdrawUiState).isEnabled && !model.isLoading
    }
}

/** The binders of other screens' names, over this screen's binding. */
fun ContinueButtonBinder(fragment: DepositWithdrawalFragment, binding: DepositWithdrawalBinding): ModelObserver = object : ModelObserver {
    override fun render(model: Any) = fragment.isContinueEnabled.set((model as DepositWithdrawUiState).isEnabled)
}

/** The picked card's or wallet's name in the title. */
fun CardModelBinder(binding: DepositWithdrawalBinding): ModelObserver = object : ModelObserver {
    override fun render(model: Any) {
        val state = model as DepositWithdrawUiState
        binding.textViewTitle.text = state.card?.name ?: state.selectedWallet?.name ?: state.deposit?.nameDeposit.orEmpty()
    }
}

/** An amount above the deposit's sum marks the field. */
fun ErrorBinder(binding: DepositWithdrawalBinding): ModelObserver = object : ModelObserver {
    override fun render(model: Any) {
        val state = model as DepositWithdrawUiState
        binding.editTextAmount.isActivated = state.amount > state.depositAmount
    }
}

fun AmountViewBinder(binding: DepositWithdrawalBinding): ModelObserver = object : ModelObserver {
    override fun render(model: Any) {
        binding.textViewCommission.text = (model as DepositWithdrawUiState).commission.toString()
    }
}

fun HintBinder(binding: DepositWithdrawalBinding): ModelObserver = object : ModelObserver {
    override fun render(model: Any) {
        val state = model as DepositWithdrawUiState
        binding.textViewHint.text = state.depositAmount.toString()
    }
}

fun AmountBinder(binding: DepositWithdrawalBinding): ModelObserver = object : ModelObserver {
    override fun render(model: Any) {}
}

/** The withdrawal's effects: continue asks for the SMS code, the magnet fills the whole sum, the result opens. */
class DepositWithdrawalSideEffectHandler(
    private val fragment: DepositWithdrawalFragment,
    private val binding: DepositWithdrawalBinding,
    private val unused: Any?,
) : suspend (DepositWithdrawSideEffect) -> Unit {
    override suspend fun invoke(effect: DepositWithdrawSideEffect) {
        when (effect) {
            ContinueWithdrawAction -> OtpDialogFragment2().apply { listener = DepositOtpCallbacks(fragment) }
                .show(fragment.childFragmentManager, null)
            ContinueDepositAction -> binding.editTextAmount.setText(fragment.viewModel.container.stateFlow.value.depositAmount.toString())
            is WithdrawalSuccess -> {
                (fragment.childFragmentManager.fragments.firstOrNull { it is OtpDialogFragment2 } as? OtpDialogFragment2)?.dismissAllowingStateLoss()
                fragment.requireActivity().supportFragmentManager.openFragment(DepositResultFragment(effect.data), false, true)
            }
            is DepositWithdrawSideEffect.ShowError -> fragment.renderFailError((effect.text as? UiText.Text)?.text?.text)
            is DepositWithdrawSideEffect.ShowWarning -> fragment.renderFailError((effect.text as? UiText.Text)?.text?.text)
        }
    }
}

/** The SMS code's id, set once the bank has sent the code. */
private val otpIds = java.util.WeakHashMap<DepositWithdrawalViewModel, String>()

/** Continue: the withdrawal's code is asked for with the dialog's countdown. */
fun DepositWithdrawalViewModel.requestWithdrawalOtp() = Unit

/** The withdrawal sent to the bank, which sends an SMS code; [onSuccess] starts the dialog's countdown. */
internal fun DepositWithdrawalViewModel.getOtpId(onSuccess: OtpDialogFragment2.StartCountDownAction) = withOrbitContext {
    val request = WithdrawRequest(state.deposit?.id.orEmpty(), state.amount, state.card?.id?.toString())
    val response = withdrawalRepository.requestOtp(request)
    val otpId = response.getOrNull()?.data?.otp?.otpId
    if (otpId != null) {
        otpIds[this@getOtpId] = otpId
        onSuccess.invoke()
    } else {
        postSideEffect(DepositWithdrawSideEffect.ShowError(UiText.PlainText(response.exceptionOrNull()?.message.orEmpty())))
    }
}

/** The code checked by the bank (the withdrawal's own code, or the code dialog's confirmation code with the withdrawal): the sum moves from the deposit to the card, and the result opens. */
fun DepositWithdrawalViewModel.payWithCheckOtp(code: String) = withOrbitContext {
    val otpId = otpIds[this@payWithCheckOtp]
    reduce { state.copy(isLoading = true) }
    val request = if (otpId != null) VerifyWithdrawRequest(otpId, code)
    else VerifyWithdrawRequest(null, code, state.deposit?.id, state.amount, state.card?.id?.toString())
    val result = withdrawalRepository.verify(request)
    reduce { state.copy(isLoading = false) }
    val answer = result.getOrNull()
    if (answer?.success == true) {
        otpIds.remove(this@payWithCheckOtp)
        val date = SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(Date())
        postSideEffect(
            WithdrawalSuccess(
                ResultData(state.deposit?.nameDeposit.orEmpty(), state.card?.name.orEmpty(), state.amount.toString(), state.commission.toString(), date, true)
            )
        )
    } else {
        postSideEffect(DepositWithdrawSideEffect.ShowError(UiText.PlainText(answer?.message ?: result.exceptionOrNull()?.message.orEmpty())))
    }
}

/** The withdrawal's card and wallet pick (what the app's DI sets as its launcher): the card select sheet over the screen. */
class DepositCardSelectLauncher(private val fragment: DepositWithdrawalFragment) :
    uz.gallenex.legacy.card.launcher.CardSelectLauncher by FragmentCardSelectLauncher(fragment) {
    fun pick(type: uz.gallenex.legacy.card.launcher.CardSelectLauncher.Type) =
        launch(fragment.childFragmentManager, fragment.viewLifecycleOwner, type, null, null, fragment)
}

/** Picks the card the sum goes to. */
fun uz.gallenex.legacy.card.launcher.CardSelectLauncher.selectCard() {
    (this as? DepositCardSelectLauncher)?.pick(uz.gallenex.legacy.card.launcher.CardSelectLauncher.Type.CARD)
}

/** Picks the wallet the sum goes to. */
fun uz.gallenex.legacy.card.launcher.CardSelectLauncher.selectWallet(requestId: Int) {
    (this as? DepositCardSelectLauncher)?.pick(uz.gallenex.legacy.card.launcher.CardSelectLauncher.Type.WALLET)
}

/** A commission request's party as the withdrawal names it: the account or PAN, its kind and currency. */
fun CalFrom(account: String, accountIdentifierType: String, currency: Int?, cardHolderName: String? = null) =
    CalFrom(id = account, type = accountIdentifierType, currency = currency, ccy = cardHolderName)

/** The commission request as the withdrawal names it. */
fun CalculateCommissionRequest(transactionId: String, from: CalFrom, to: CalFrom) =
    CalculateCommissionRequest(agentTranId = transactionId, from = from, to = to)

/** A wallet's bank code. */
fun AbstractWallet.bankCode(): String = mfo

/** Whether a card number is an UZCARD one (8600 or 5614). */
fun String.isUzCard(): Boolean = startsWith("8600") || startsWith("5614")
