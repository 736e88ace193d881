package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.gallenex.legacy.payment.CheckDTO

// The TezQR payment screen (TezQrPayFragment, opened by the QR flow for a TezQR code): its deps, component, store,
// state, actions, effects and composables, written from the fragment's calls.

/** The fragment's lookup scope (the fragment whose deps are looked up). */
typealias DepsPart = Fragment

/** What the screen takes from the QR flow: the flow's payment deps, which the flow's component serves. */
typealias TezQrPayDeps = PaymentFeatureDeps

/** The deps that this provider serves under [type] when [scope] asks, or null. */
fun DepsProvider.resolve(scope: Fragment, type: Class<out BaseComponent>): BaseComponent? = findDeps(this, scope, type)

/** The hosts above [fragment] that may serve its deps, nearest first. */
internal fun TezQrPayFragment.findDeps(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

/** The arguments under [key], of [type]. */
fun <T : Parcelable> ParcelableCompat.getParcelable(bundle: Bundle, key: String, type: Class<T>): T? =
    BundleCompat.getParcelable(bundle, key, type)

/** The payment that a TezQR code names: its id, its amount in tiyin, the merchant. */
data class TezQrPayment(val paymentId: String, val amount: Long, val name: String)

/** The screen's component: its store over the code's payment, and its navigator on the QR flow. */
internal class TezQrPayScreenComponent(private val deps: TezQrPayDeps, private val args: TezQrPayArgs, storeFactory: StoreFactory) {
    private val navigator = TezQrPayNavigator(deps)

    fun store(): TezQrPayStore = TezQrPayStore(
        TezQrPayment(args.paymentDetails.paymentId, args.paymentDetails.amount, args.paymentDetails.name),
        args.paymentInfoList.map { it.label to it.value.toString() },
        args.type?.value,
        TezQrPayEventHandler(AppContainer.getContainer().analytics(), args),
    )

    fun dispatch(): TezQrPayNavigator = navigator
}

/**
 * The screen's ways out: back on the flow's router, the payment (from the user's first card: the code's args name
 * none), a link, the cheque.
 */
class TezQrPayNavigator(private val deps: TezQrPayDeps) {
    private val graph get() = ActivityComponentImpl.AppGraph.get(deps.context)

    fun close() {
        deps.flowController.exit()
    }

    fun pay(args: TezQrPayment): LiveData<Result<CheckDTO>> {
        val result = MutableLiveData<Result<CheckDTO>>()
        CoroutineScope(Dispatchers.Main).launch {
            result.value = runCatching {
                val cards = graph.retrofit.create(CardApi2::class.java).getCards().body()?.data.orEmpty()
                val card = cards.firstOrNull() ?: error("No card to pay from")
                graph.retrofit.create(QrPayApi::class.java).payQr(TezQrPayRequest(card.id, args.paymentId))
                    .getOrThrow().let { response -> response.data.takeIf { response.success } ?: error(response.message.orEmpty()) }
            }
        }
        return result
    }

    fun openUrl(url: String) {
        deps.context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun showCheck(args: CheckScreenArgs) {
        val check = args.check
        ChequeReceiptFragment.ChequeReceiptFactory.newInstance(
            check.sender?.name ?: "",
            PanUtils.maskPanFirst6Last4(check.sender?.data?.account),
            ChequeModelMapper(PaymentItemMapper()).toChequeModel(check),
            null,
            false,
            false,
            args.extra,
            args.source,
        ).show(args.fragmentManager, ChequeReceiptFragment::class.java.name)
    }
}

/** What the cheque is shown with: the fragment manager, the paid check, the entry point, the flow. */
class CheckScreenArgs(val fragmentManager: FragmentManager, val check: CheckDTO, val extra: String?, val source: AnalyticsCategory?)

/** Hands the payment's answer back to the screen's store. */
class PaymentResultObserver(private val fragment: TezQrPayFragment) : Observer<Result<CheckDTO>> {
    override fun onChanged(value: Result<CheckDTO>) {
        fragment.viewModel accept TezQrPayAction.PaymentResult(value)
    }
}

/** The screen's state: the merchant and amount with the pay button, the details dialog, the loading. */
data class TezQrPayScreenState(
    val footerState: TezQrFooterState,
    val fieldState: TezQrFieldState,
    val buttonState: TezQrButtonState = TezQrButtonState(),
    val recipientBottomSheetInfoDialog: List<Pair<String, String>> = emptyList(),
    val isRecipientInfoDialogVisible: Boolean = false,
    val checkParamsLoading: Boolean = false,
    val magnetEnabled: Boolean = false,
    val isRecipientTextFieldEnabled: Boolean = false,
)

/** The merchant paid, and the pay button. */
data class TezQrFooterState(val name: String, val isPayEnabled: Boolean = true, val isLoading: Boolean = false, val error: String? = null)

/** The amount (in sums; the code names it in tiyin), fixed by the code. */
data class TezQrFieldState(val amount: String)

/** The sender line: the card the payment goes from. */
data class TezQrButtonState(val sender: String = "")

/** What the screen sends its store. */
sealed interface TezQrPayAction {
    object ExitScreen : TezQrPayAction
    object OnPayButtonStateChange : TezQrPayAction
    object OnPayButtonClick : TezQrPayAction
    object OnReceiverClick : TezQrPayAction
    class OnAmountChange(val amount: String = "") : TezQrPayAction
    object OnFieldClick : TezQrPayAction
    object OnFieldIconClick : TezQrPayAction
    object OnSenderClick : TezQrPayAction
    object OnRecipientInfoDialogClose : TezQrPayAction
    object TrackScreenViewEvent : TezQrPayAction
    class PaymentResult(val result: Result<CheckDTO>) : TezQrPayAction
}

/** What the store tells the screen to do. */
sealed interface TezQrPayNews {
    object ExitScreenEffect : TezQrPayNews
    class ShowArgsEffect(val args: TezQrPayment) : TezQrPayNews
    class UrlEffect(val url: String) : TezQrPayNews
    class CheckEvent(val check: CheckDTO, val extra: String?, val source: AnalyticsCategory?) : TezQrPayNews
}

/** The screen's store: pay asks the screen to pay the code's payment, its answer shows the cheque. */
class TezQrPayStore internal constructor(
    private val payment: TezQrPayment,
    details: List<Pair<String, String>>,
    private val entryPoint: String?,
    private val eventHandler: AnalyticsHandler? = null,
) {
    private val state = MutableStateFlow(
        TezQrPayScreenState(
            footerState = TezQrFooterState(payment.name),
            fieldState = TezQrFieldState(formatArgs(payment.amount / 100)),
            recipientBottomSheetInfoDialog = details,
        )
    )
    private val effects = Channel<TezQrPayNews>(Channel.BUFFERED)

    val innerStateFlow: StateFlow<TezQrPayScreenState> = state
    val effectFlow: Flow<TezQrPayNews> = effects.receiveAsFlow().onEach { eventHandler?.onLabel(it) }

    infix fun accept(action: TezQrPayAction) {
        eventHandler?.onIntent(action)
        val current = state.value
        when (action) {
            TezQrPayAction.ExitScreen -> effects.trySend(TezQrPayNews.ExitScreenEffect)
            TezQrPayAction.OnReceiverClick -> state.value = current.copy(isRecipientInfoDialogVisible = true)
            TezQrPayAction.OnRecipientInfoDialogClose -> state.value = current.copy(isRecipientInfoDialogVisible = false)
            TezQrPayAction.OnPayButtonClick -> if (!current.footerState.isLoading) {
                state.value = current.copy(footerState = current.footerState.copy(isLoading = true, error = null))
                effects.trySend(TezQrPayNews.ShowArgsEffect(payment))
            }
            is TezQrPayAction.PaymentResult -> {
                state.value = current.copy(
                    footerState = current.footerState.copy(isLoading = false, error = action.result.exceptionOrNull()?.message)
                )
                action.result.getOrNull()?.let {
                    effects.trySend(TezQrPayNews.CheckEvent(it, entryPoint, AnalyticsCategory.PAYMENTS_FLOW_EVENT))
                }
            }
            else -> Unit
        }
    }
}

/** The page header with a plain text (the fragment's resource title). */
@Composable
fun Header(state: UiText, modifier: Modifier = Modifier, onBackClick: () -> Unit) =
    Header(TextHeading(androidx.compose.ui.platform.LocalContext.current.resolve(state)), modifier, onBackClick)

/** The merchant (tap: its details) and the pay button, with the refusal if the payment was refused. */
@Composable
fun Footer(state: TezQrFooterState, modifier: Modifier = Modifier, onPay: () -> Unit, onBackClick: () -> Unit) =
    Column(modifier.fillMaxWidth()) {
        Text(state.name, Modifier.clickable(onClick = onBackClick).padding(vertical = 8.dp))
        state.error?.let { Text(it) }
        Button(onClick = onPay, enabled = state.isPayEnabled && !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(androidx.compose.ui.res.stringResource(uz.anormobile.retail.R.string.payments_payment_title))
        }
    }

/** The amount field: the code fixes the amount, so it is read-only. */
@Composable
fun Field(state: TezQrFieldState, modifier: Modifier = Modifier, onValueChange: (String) -> Unit, onClick: () -> Unit, onIconClick: () -> Unit) =
    OutlinedTextField(state.amount, onValueChange, modifier.fillMaxWidth().clickable(onClick = onClick), readOnly = true)

/** The sender line (the card paid from). */
@Composable
fun ActionButtons(state: TezQrButtonState, modifier: Modifier = Modifier, onSenderClick: () -> Unit) =
    TextButton(onClick = onSenderClick, modifier = modifier) { Text(state.sender) }

/** The code's details (label, value), while [visible]. */
@Composable
fun RecipientInfoDialog(info: List<Pair<String, String>>, visible: Boolean, onDialogClose: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDialogClose,
        confirmButton = { TextButton(onClick = onDialogClose) { Text("OK") } },
        text = { Column { info.forEach { (label, value) -> Text("$label: $value") } } },
    )
}

/** The loader shown while the payment's parameters load. */
@Composable
fun CheckParamsScreen(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier)

/** The TezQR payment's next step opened (ShowArgsEffect; TezQrPayEventHandler). */
class QrPayOpenEvent(val entryPoint: String?) : AnalyticsEvent2(4, "qrpay_open", "QRPay") {
    override val params: MessageSink.() -> Unit = { setNamedValue(entryPoint, "entry_point") }
}

/** The TezQR payment screen shown (TezQrPayEventHandler). */
class QrPayTrackScreenEvent(val entryPoint: String?) : AnalyticsEvent2(4, "qrpay_view", "QRPay") {
    override val params: MessageSink.() -> Unit = { setNamedValue(entryPoint, "entry_point") }
}
