package uz.myid.android.sdk

import android.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import uz.anormobile.retail.R
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.hermes.data.apiservice.SendingCommissionRateRequest
import uz.gallenex.feature.hermes.data.apiservice.SendingOTPRequest
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs
import uz.gallenex.feature.hermes.sending.otp.args.HermesSendingOtpArgs
import uz.gallenex.feature.hermes.sending.otp.args.HermesSendingOtpDefault
import uz.gallenex.feature.hermes.sending.input.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.input.model.MonthlyLimitBottomSheetModel
import uz.gallenex.feature.hermes.sending.input.model.SummaryInfoModel
import uz.gallenex.feature.hermes.sending.input.model.TransferDetailModel
import uz.gallenex.feature.hermes.sending.input.model.UserLimitModel

/*
 * Written for HermesTransferDetailFragment (the Hermes amount input, step 2) from what the screen, its
 * first-commit state (HermesSendingInputState) and its label observer (SendingStateObserver) call: its deps,
 * component, router, store and the sections it draws.
 */

/** What the screen needs from its parent: the activity, the user's cards and the Hermes service. */
internal interface HermesSendingComponentDeps : BaseComponent {
    val activity: FragmentActivity
    val cards: CardBalanceApi3
    val hermesApi: HermesApi
}

/** The screen's component: its store (from the previous step's args) and its router. */
internal class HermesTransferDetailComponent(
    private val deps: HermesSendingComponentDeps,
    private val args: HermesSendingTransferDetailArgs,
) {
    private val router = HermesTransferDetailRouter(deps)

    fun getState() = HermesTransferDetailStore(args, deps.hermesApi)

    fun router() = router
}

/** The screen's ways out: back, the paying card's picker, an error message. */
internal class HermesTransferDetailRouter(private val deps: HermesSendingComponentDeps) {
    fun close() {
        deps.activity.supportFragmentManager.popBackStack()
    }

    /** The user's active cards in a list; the picked one goes to the callback. */
    fun selectCard(selected: AmountHolder?, cardFilter: CardFilter, walletFilter: WalletFilter) = NavLoader { owner, callback ->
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

    /** The first commit hands the SMS code step's args here too (SendHermesTransferContinuation): they open that step. */
    fun showError(error: Any?) {
        if (error is HermesSendingOtpArgs) return AmountFormatter.openFragment(
            deps.activity.supportFragmentManager, HermesSendingOtpFragment().apply { setScreenArgs(error) }, true, true,
        )
        AlertDialog.Builder(deps.activity).setMessage(error?.toString().orEmpty()).setPositiveButton(R.string.ok, null).show()
    }
}

/** A picked card handed to the screen's store. */
class CardResultObserver(private val fragment: HermesTransferDetailFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        if (result is TransferToRussiaCardPicked) fragment.viewModel.accept(UiEvent.ResultEvent(HermesTransferDetailCard(result.card)))
    }
}

/** The user's card as the state holds it: its balance in tiyins. */
class HermesTransferDetailCard(val card: CardResponse2) : AmountHolder {
    override val amount: Amount get() = Amount(card.balance, Currency.UZS)
    override val id: Long get() = card.id
}

/** The store's labels, read by SendingStateObserver. */
sealed interface SendingNavigationEvent {
    data object IdleState : SendingNavigationEvent
    data object LoadingState : SendingNavigationEvent
    class ErrorState(val error: Any?) : SendingNavigationEvent
}

/** A flow collector that hands each value to [block]. */
class HermesTransferDetailCollector<T>(private val block: suspend (T) -> Unit, private val fallback: Any) : FlowCollector<T> {
    override suspend fun emit(value: T) = block(value)
}

object NoOpCollector

/** A status under the amount; closing it clears it. */
class HermesTransferDetailStatus(val message: String)

/** The monthly limit row the state builds. */
class HermesTransferDetailInfo(val title: Int, val subtitle: Any, val size: ComponentSize, val icon: IconState)

/**
 * The amount input's store: the state starts from the previous step's args (the receiver, the rate, the
 * limits); the paying card picked loads its commission rate, each amount gives the sum to pay at the rate
 * with the commission, and continue holds the transfer with an SMS code and opens the code step.
 */
internal class HermesTransferDetailStore(private val args: HermesSendingTransferDetailArgs, private val api: HermesApi) :
    Store3<UiEvent, HermesSendingInputState, SendingNavigationEvent> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val stateFlow = MutableStateFlow(
        HermesSendingInputState(
            args = args,
            transferDetailModel = TransferDetailModel(
                args.country, args.sendingType, args.receiverCardNumber, args.receiverFullName,
                args.receiverBankName, args.payType, args.serviceId,
            ),
            userLimitModel = UserLimitModel(args.remainingMonthlyLimit, args.initialMonthlyLimit, args.minAmount, args.maxAmount),
            summaryInfoModel = summary(0.0),
        )
    )
    private val labelFlow = MutableSharedFlow<SendingNavigationEvent>(extraBufferCapacity = 8)

    /** The commission rate of the paying card (per cent), once the service has answered it. */
    private var commissionRate = 0.0

    private fun summary(amount: Double) = (amount * args.exchangeRate * commissionRate / 100).let { commission ->
        SummaryInfoModel(
            rate = args.exchangeRate, currency = args.currency, sendingAmount = amount, commissionRate = commissionRate,
            monthlyExchangeRate = args.monthlyLimitExchangeRate, commissionAmount = commission,
            totalAmount = amount * args.exchangeRate + commission, transactionId = args.transactionId, receiverBankCode = args.receiverBankCode,
        )
    }

    /** The paying card's commission rate for this service. */
    private fun loadCommission(card: CardResponse2) = scope.launch {
        api.getCommissionRate(SendingCommissionRateRequest(card.maskedPan.take(6), card.token, args.currency, "TOKEN"), args.serviceId)
            .onSuccess { r ->
                if ((state.senderCard as? HermesTransferDetailCard)?.card != card) return@onSuccess
                commissionRate = r.commissionRate ?: 0.0
                stateFlow.update { it.copy(summaryInfoModel = summary(it.amount.toDoubleOrNull() ?: 0.0)) }
            }
            .onFailure { e -> labelFlow.tryEmit(SendingNavigationEvent.ErrorState(e.message)) }
    }

    /** Holds the transfer with an SMS code for the amount (in cents, as SendHermesTransferContinuation sends it) on the card. */
    private fun send() {
        val card = (state.senderCard as? HermesTransferDetailCard)?.card ?: return
        val summaryInfo = state.summaryInfoModel ?: return
        stateFlow.update { it.copy(isRequesting = true) }
        scope.launch {
            val amount = Math.round((state.amount.toDoubleOrNull() ?: 0.0) * 100)
            api.requestTransactionOtp(SendingOTPRequest(
                amount, card.maskedPan.take(6), summaryInfo.commissionRate ?: 0.0, args.currency, summaryInfo.rate,
                summaryInfo.monthlyExchangeRate, card.maskedPan, card.name.orEmpty(), card.cardBrand.orEmpty(), card.token,
                args.transactionId, "TOKEN", args.receiverBankCode,
            )).onSuccess { r ->
                stateFlow.update { it.copy(isRequesting = false) }
                labelFlow.tryEmit(SendingNavigationEvent.ErrorState(HermesSendingOtpArgs(
                    HermesSendingOtpDefault(60, r.maskedPhoneNumber.orEmpty(), r.otpId.orEmpty(), ""),
                )))
            }.onFailure { e ->
                stateFlow.update { it.copy(isRequesting = false) }
                labelFlow.tryEmit(SendingNavigationEvent.ErrorState(e.message))
            }
        }
    }

    override val state: HermesSendingInputState get() = stateFlow.value

    override fun init() = Unit

    override fun accept(intent: UiEvent) {
        when (intent) {
            UiEvent.ExitScreen -> labelFlow.tryEmit(SendingNavigationEvent.IdleState)
            UiEvent.ResetButtonClick -> labelFlow.tryEmit(SendingNavigationEvent.LoadingState)
            is UiEvent.ResultEvent -> {
                stateFlow.update { it.copy(senderCard = intent.result) }
                (intent.result as? HermesTransferDetailCard)?.let { loadCommission(it.card) }
            }
            is UiEvent.TextInput -> stateFlow.update {
                it.copy(amount = intent.text, summaryInfoModel = summary(intent.text.toDoubleOrNull() ?: 0.0))
            }
            UiEvent.ClearButtonClick -> stateFlow.update { it.copy(statusModel = null) }
            UiEvent.CloseMonthlyLimitBottomSheet -> stateFlow.update { it.copy(monthlyLimitBottomSheetModel = null) }
            is UiEvent.CloseErrorBottomSheet -> stateFlow.update { it.copy(errorBottomSheetModel = null) }
            UiEvent.OnTransferBtnClick -> send()
            else -> Unit
        }
    }

    override fun states(observer: ResultCallback5<HermesSendingInputState>): Resettable2 {
        val job = scope.launch { stateFlow.collect { observer.onSuccess(it) } }
        return object : Resettable2 {
            override fun reset() = job.cancel()
        }
    }

    override fun labels(observer: ResultCallback5<SendingNavigationEvent>): Resettable2 {
        val job = scope.launch { labelFlow.collect { observer.onSuccess(it) } }
        return object : Resettable2 {
            override fun reset() = job.cancel()
        }
    }

    override fun dispose() = scope.cancel()
}

/** The screen's content keeps clear of the keyboard. */
fun Modifier.insetsPadding(): Modifier = imePadding()

@Composable
private fun hermesText(value: Any?): String = when (value) {
    is Int -> stringResource(value)
    is TextResource -> stringResource(value.resId, *value.formatArgs)
    else -> value?.toString().orEmpty()
}

@Composable
private fun HermesRow(label: Int, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = stringResource(label), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        Text(text = value, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

/** The receiver: name, card and bank. */
@Composable
internal fun TransferDetailCard(model: TransferDetailModel, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = model.fullName, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        Text(text = model.cardNumber, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        model.bankName?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
    }
}

/** The amount field, its error under it, and what is left of the month's limit. */
@Composable
internal fun AmountInput(amount: String, error: Any?, userLimit: UserLimitModel?, onAmountChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        OutlinedTextField(
            value = amount,
            onValueChange = onAmountChange,
            modifier = Modifier.fillMaxWidth(),
            isError = error != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            label = { Text(stringResource(R.string.hermes_sending_amount)) },
        )
        if (error != null) Text(text = hermesText(error), style = AppTheme.typography.caption, color = Color.Red)
        userLimit?.let {
            Text(
                text = stringResource(R.string.asia_pay_amount_input_monthly_limit_subtitle, MoneyFormatter.format(it.amountLeft)),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

/** The rate, commission and total to pay. */
@Composable
internal fun SummaryInfo(model: SummaryInfoModel) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        HermesRow(R.string.hermes_course, "1 ${model.currency} = ${model.rate} UZS")
        HermesRow(R.string.hermes_commission, model.commissionAmount.formatAmountWithSpaces())
        HermesRow(R.string.hermes_total_amount, "${model.totalAmount.formatAmountWithSpaces()} UZS")
    }
}

enum class CardFieldStyle { Default }

/** The paying card's row: its title and balance, or an empty row asking for a card. */
class CardFieldModel(val title: String?, val balance: Long?) {
    companion object {
        fun create(card: HermesTransferDetailCard, icon: Any?, isLoading: Boolean, isError: Boolean, style: CardFieldStyle, badge: Any?) =
            CardFieldModel("${card.card.name.orEmpty()} ${card.card.maskedPan}", card.card.balance)
    }
}

fun toCardFieldModel(holder: AmountHolder): HermesTransferDetailCard? = holder as? HermesTransferDetailCard

fun emptyCardFieldModel() = CardFieldModel(null, null)

@Composable
internal fun CardField(model: CardFieldModel, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick).padding(16.dp),
    ) {
        Text(text = model.title ?: stringResource(R.string.asia_pay_write_off_card), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        model.balance?.let { Text(text = "${(it / 100.0).formatAmountWithSpaces()} UZS", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
    }
}

/** A status with its close and retry actions. */
@Composable
internal fun StatusBanner(model: HermesTransferDetailStatus, backgroundColor: Color, onClose: () -> Unit, onRetry: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().background(backgroundColor, RoundedCornerShape(12.dp)).padding(8.dp)) {
        Text(text = model.message, modifier = Modifier.weight(1f).clickable(onClick = onRetry), style = AppTheme.typography.body)
        TextButton(onClick = onClose) { Text(stringResource(R.string.ok)) }
    }
}

/** The screen's button from its model. */
@Composable
internal fun ModelActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, actionButtonModel: ButtonModel) =
    PrimaryButton(model = actionButtonModel, modifier = modifier, onClick = onClick)

/** The monthly limit: what is left of it. */
@Composable
internal fun HermesTransferDetailLimitSheet(model: MonthlyLimitBottomSheetModel, onConfirmAction: () -> Unit) {
    ModalDialogContent(onConfirmButtonClick = onConfirmAction, onDismiss = onConfirmAction) {
        Text(text = stringResource(R.string.asia_pay_amount_input_monthly_limit_title), style = AppTheme.typography.title)
        Text(text = stringResource(R.string.asia_pay_amount_input_monthly_limit_subtitle, MoneyFormatter.format(model.amountLeft)))
    }
}

/** An error sheet from its model; both buttons close it. */
@Composable
internal fun ErrorBottomSheet(model: ErrorBottomSheetModel, onButtonPressed: () -> Unit, onButtonSecondaryPressed: () -> Unit) {
    ModalDialogContent(onConfirmButtonClick = onButtonPressed, onDismiss = onButtonSecondaryPressed) {
        Text(text = hermesText(model.title), style = AppTheme.typography.title)
        model.description?.let { Text(text = hermesText(it)) }
    }
}
