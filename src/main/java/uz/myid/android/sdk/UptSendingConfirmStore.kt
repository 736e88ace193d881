package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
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
import com.google.gson.Gson
import uz.anormobile.retail.R
import uz.gallenex.feature.upt.flow.api.args.UptSendingChequeArg
import uz.gallenex.feature.upt.sending.confirm.args.UptSendingConfirmArgs
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpArgs
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpDefault
import uz.gallenex.resource.text.Text
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment

/*
 * The UPT sending flow's confirmation screen (UptSendingConfirmFragment): its deps, view-model
 * factory, state, store and the sections it draws, written from what the screen calls (no file holds
 * them). Confirming asks the UPT service for the transfer's SMS code, as SendOtpRequestCoroutine
 * builds the request, and opens the code screen with it; a refused request is shown in a sheet.
 */

/** What the UPT flow hands its confirmation screen. */
interface UptSendingConfirmDeps : BaseComponent {
    val transferService: TransferService
    val dispatchers: CoroutineDispatchers
    /** The manager the flow's screens open in. */
    fun fragmentManager(): FragmentManager
}

/** The UPT flow's deps over the main screen: the service, and the flow's screens on its manager. */
internal class UptSendingFlowDeps(override val activity: FragmentActivity) : UptSendingConfirmDeps, UptSendingOtpDeps, AstraSendServices {
    override val cards: CardBalanceApi3 by lazy { ActivityComponentImpl.AppGraph.get(activity).retrofit.create(CardBalanceApi3::class.java) }
    override val transferService: TransferService by lazy {
        ActivityComponentImpl.AppGraph.get(activity).retrofit.create(TransferService::class.java)
    }
    override val dispatchers = CoroutineDispatchers()
    override val storeFactory = StoreFactory
    override val deposit: ChequeSheetNavigator = UptChequeNavigator(activity.supportFragmentManager)
    override val resourceManager = ResourceManager(activity)
    private val manager = activity.supportFragmentManager
    override fun fragmentManager() = manager
}

/** The screen's arguments under their class's name (the key the UPT screens read them by). */
inline fun <reified T : Parcelable> Bundle.argsFor(): T =
    requireNotNull(BundleCompat.getParcelable(this, T::class.java.name, T::class.java))


/** A store kept in the fragment's view-model store, made once the fragment reaches [state]. */
inline fun <reified S : Any> Fragment.depsStore(state: Lifecycle.State, noinline factory: () -> S) =
    StoreLazyDelegate(this, S::class.java.name, state, factory)

/** The content's scroll nested in the screen's own. */
@Composable
fun Modifier.scrollableContent(): Modifier = nestedScroll(rememberNestedScrollInteropConnection())

/** The confirmation screen's component: its store and its router. */
class UptSendingConfirmViewModelFactory(
    private val deps: UptSendingConfirmDeps,
    private val args: UptSendingConfirmArgs,
) {
    fun store() = UptSendingConfirmStore(deps.transferService, deps.dispatchers, args)

    fun router() = UptSendingConfirmNavigator(deps.fragmentManager())
}

/** Back to the step before, or on to the SMS code screen. */
class UptSendingConfirmNavigator(private val fragmentManager: FragmentManager) {
    fun back() = fragmentManager.popBackStack()

    fun navigate(screen: UptSendingOtpArgs) = AmountFormatter.openFragment(
        fragmentManager,
        UptSendingOtpFragment().apply { arguments = bundleOf(UptSendingOtpArgs::class.java.name to screen) },
        true,
        true,
    )
}

/** The store's labels: where the screen goes. */
sealed interface UptSendingConfirmNavigation {
    data object Back : UptSendingConfirmNavigation
    class Navigate(val screen: UptSendingOtpArgs) : UptSendingConfirmNavigation
}

/** The paying card. */
class UptSendingSenderDetail(val name: String, val maskedPan: String, val currency: String)

/** The transfer: receiver, amount, rate, commission and total. */
class UptSendingTransferDetail(
    val receiver: String,
    val country: String,
    val sendingType: String,
    val amount: String,
    val exchangeRate: String,
    val commission: String,
    val total: String,
)

data class UptSendingConfirmState(
    val args: UptSendingConfirmArgs,
    val senderDetail: UptSendingSenderDetail?,
    val transferDetail: UptSendingTransferDetail?,
    val isConfirmEnabled: Boolean = true,
    val error: String? = null,
)

class UptSendingConfirmStore(
    private val service: TransferService,
    private val dispatchers: CoroutineDispatchers,
    args: UptSendingConfirmArgs,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val mutableState = MutableStateFlow(
        UptSendingConfirmState(
            args = args,
            senderDetail = UptSendingSenderDetail(args.sender.paymentSourceName, args.sender.maskedPan, args.sender.currency),
            transferDetail = UptSendingTransferDetail(
                receiver = "${args.recipientLastName} ${args.recipientFirstName}".trim(),
                country = args.country,
                sendingType = args.sendingTypeName,
                amount = "${args.amount.toDouble().formatAmountWithSpaces()} ${args.receiverCurrency}",
                exchangeRate = "1 ${args.receiverCurrency} = ${args.exchangeRate} ${args.senderCurrency}",
                commission = "${(args.commissionAmount / 100.0).formatAmountWithSpaces()} ${args.senderCurrency}",
                total = "${args.totalAmount.formatAmountWithSpaces()} ${args.senderCurrency}",
            ),
        )
    )
    private val navigation = MutableSharedFlow<UptSendingConfirmNavigation>(extraBufferCapacity = 4)

    val state: StateFlow<UptSendingConfirmState> = mutableState
    val labels: Flow<UptSendingConfirmNavigation> = navigation

    fun accept(intent: UptSendingConfirmIntent) {
        when (intent) {
            // The sender's card is picked on the step before
            UptSendingConfirmIntent.Back, UptSendingConfirmIntent.EditSender -> navigation.tryEmit(UptSendingConfirmNavigation.Back)
            UptSendingConfirmIntent.Dismiss, ErrorBottomSheetAction.OnCloseAction -> mutableState.update { it.copy(error = null) }
            is UptSendingConfirmIntent.Confirm -> scope.launch { requestOtp(intent.args) }
            ErrorBottomSheetAction.OnRetryAction -> {
                mutableState.update { it.copy(error = null) }
                scope.launch { requestOtp(state.value.args) }
            }
        }
    }

    /** The request as SendOtpRequestCoroutine builds it: the rate only across currencies, the amount in minor units. */
    private suspend fun requestOtp(args: UptSendingConfirmArgs) {
        mutableState.update { it.copy(isConfirmEnabled = false) }
        val sender = args.sender
        val request = SendingOTPRequest(
            sender = SendingOTPRequest.Sender(sender.paymentSource, sender.paymentSourceType, sender.procType, sender.currency, sender.paymentSourceName, sender.maskedPan, sender.bin),
            receiver = SendingOTPRequest.Receiver(args.recipientFirstName, args.recipientLastName, args.receiverCurrency),
            additionalParams = args.additionalParams.associate { it.key to it.value }.takeIf { it.isNotEmpty() },
            sendingTypeId = args.sendingTypeId,
            exchangeRate = args.exchangeRate.takeUnless { sender.currency.equals(args.receiverCurrency, ignoreCase = true) },
            exchangeRateLimitUpdate = args.exchangeRateForLimitUpdate,
            amount = args.amount * 100L,
            commissionAmount = args.commissionAmount,
        )
        val answer = withContext(dispatchers.io) { service.requestOtp(request) }
        mutableState.update { it.copy(isConfirmEnabled = true) }
        val otpId = answer.getOrNull()?.otpId
            ?: return mutableState.update { it.copy(error = answer.exceptionOrNull()?.message.orEmpty()) }
        val json = Gson().toJson(request)
        navigation.emit(
            UptSendingConfirmNavigation.Navigate(
                UptSendingOtpArgs(UptSendingOtpDefault(60, answer.getOrNull()?.message.orEmpty(), otpId, json))
            )
        )
    }
}

/** The paying card; a tap goes back to change it. */
@Composable
fun SenderDetailScreen(state: UptSendingSenderDetail, onClickEdit: () -> Unit) = Column(
    Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.background, RoundedCornerShape(16.dp))
        .clickable(onClick = onClickEdit)
        .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
) {
    Text(stringResource(R.string.asia_pay_write_off_card), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
    Text(state.name, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    Text("${state.maskedPan} · ${state.currency}", style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
}

/** The transfer's rows: a label and its value. */
@Composable
fun TransferDetailViews(transferDetail: UptSendingTransferDetail) = Column(
    Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.background, RoundedCornerShape(16.dp))
        .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
) {
    listOf(
        R.string.hermes_receiver_fullname to transferDetail.receiver,
        R.string.upt_country to transferDetail.country,
        R.string.upt_sending_type to transferDetail.sendingType,
        R.string.hermes_sending_amount to transferDetail.amount,
        R.string.hermes_course to transferDetail.exchangeRate,
        R.string.hermes_commission to transferDetail.commission,
        R.string.hermes_total_amount to transferDetail.total,
    ).forEach { (label, value) ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(label), Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
            Text(value, Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        }
    }
}

/** The refused request's message ([displayState]); closing the sheet cancels, its button tries again. */
@Composable
fun ErrorBottomSheet(displayState: String, onCancelClick: () -> Unit, onActionClick: () -> Unit) {
    ModalSheet.bottomSheet(onCancelClick, R.string.upt_transfer_confirmation, showDragHandle = true, skipPartiallyExpanded = true) {
        Text(displayState, Modifier.padding(16.dp), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        ButtonMaker(R.string.dialog_try_again, Modifier.fillMaxWidth().padding(16.dp), clickListener = onActionClick)
    }
}

/** The UPT transfer's cheque: the app's transfer cheque with the transfer's rows (amounts in minor units). */
class UptChequeNavigator(private val fragmentManager: FragmentManager) : ChequeSheetNavigator {

    override fun showSendingCheque(arg: UptSendingChequeArg, supportFragmentManager: FragmentManager) {
        val items = listOf(
            R.string.hermes_receiver_fullname to arg.receiverFullName,
            R.string.hermes_sending_amount to "${(arg.transferAmount / 100.0).formatAmountWithSpaces()} ${arg.transferAmountCurrency}",
            R.string.hermes_course to "1 ${arg.transferAmountCurrency} = ${arg.exchangeRate} ${arg.totalAmountCurrency}",
            R.string.hermes_commission to "${(arg.commissionAmount / 100.0).formatAmountWithSpaces()} ${arg.commissionCurrency}",
            R.string.hermes_total_amount to "${(arg.totalAmount / 100.0).formatAmountWithSpaces()} ${arg.totalAmountCurrency}",
            R.string.asia_pay_write_off_card to "${arg.senderAccountName}\n${arg.senderMaskedAccount}",
            R.string.date_and_time_of_the_transaction to arg.transactionDate,
        ).map { (label, value) -> TransferChequeArg.DataItem(Text.Res(label), Text.Plain(value)) }
        TransferChequeFragment().apply {
            arguments = bundleOf(
                "uz.gallenex.retail.ui.main.fragments.transfer.cheque.argument" to
                    // The UPT cheque's arg carries no transfer id (the cheque screen does not read it);
                    // UPT's done status (TransferStatus.SUCCESS) is the cheque's COMPLETED
                    TransferChequeArg(0L, if (arg.status == "SUCCESS") "COMPLETED" else arg.status, arg.transferAmount, arg.transferAmountCurrency, items)
            )
        }.show(supportFragmentManager, TransferChequeFragment::class.java.name)
    }

    override fun dismissSendingCheque() {
        (fragmentManager.findFragmentByTag(TransferChequeFragment::class.java.name) as? TransferChequeFragment)?.dismiss()
    }
}
