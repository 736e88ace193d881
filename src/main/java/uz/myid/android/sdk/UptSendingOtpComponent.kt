package uz.myid.android.sdk

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.feature.upt.flow.api.args.UptSendingChequeArg
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpArgs

/*
 * The UPT sending flow's SMS code screen (UptSendingOtpFragment): its deps, its component and its
 * store, written from what the screen calls. The store confirms the transfer with the code against
 * the UPT service (TransferService) and asks for a new code with the transfer's request.
 */

/** What the UPT flow hands its code screen. */
interface UptSendingOtpDeps : BaseComponent {
    val storeFactory: StoreFactory
    val dispatchers: CoroutineDispatchers
    /** Opens the transfer's cheque, or closes the flow. */
    val deposit: ChequeSheetNavigator
    val transferService: TransferService
    val resourceManager: ResourceManager
}

/** The code screen's component (a ConfigProvider): its deps and the store for its arguments. */
class OtpPresenter(
    private val deps: UptSendingOtpDeps,
    private val args: UptSendingOtpArgs,
) : ConfigProvider, UptSendingOtpDeps by deps {
    override fun getConfig() = ActionStore2(deps.transferService, deps.resourceManager, args, deps.dispatchers)
}

/** What the code screen's store asks the screen to do. */
sealed interface OtpEffect {
    /** The text under the code: why the code was refused. */
    class CodeChanged(val code: String?) : OtpEffect
    class ShowCheque(val arg: UptSendingChequeArg) : OtpEffect
    data object DismissSending : OtpEffect
    /** A new code was sent: the screen starts its timer again. */
    data object Finish : OtpEffect
}

/** The code screen's store: the code is checked by the service; a refused one is said under the code. */
class ActionStore2(
    private val service: TransferService,
    private val resources: ResourceManager,
    args: UptSendingOtpArgs,
    private val dispatchers: CoroutineDispatchers,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val effects = MutableSharedFlow<OtpEffect>(extraBufferCapacity = 8)
    private val request = args.defaultOtp.request
    private var otpId = args.defaultOtp.otpId

    fun toFlow(): Flow<OtpEffect> = effects

    fun accept(action: OtpAction4) {
        when (action) {
            is OtpAction4.SubmitOtp -> scope.launch { confirm(action.otp) }
            OtpAction4.ResetOtp -> scope.launch { requestOtp() }
            OtpAction4.ClearOtp -> effects.tryEmit(OtpEffect.DismissSending)
        }
    }

    private suspend fun confirm(otp: String) {
        val answer = withContext(dispatchers.io) { service.confirmTransaction(ConfirmTransactionRequest(otpId, otp)) }
        // The service answers a refused code with an error status, which comes here as no body.
        val cheque = answer.getOrNull()
        if (cheque == null) {
            effects.emit(OtpEffect.CodeChanged(answer.exceptionOrNull()?.message ?: resources.getString(R.string.wrong_code)))
            return
        }
        val sent = Gson().fromJson(request, SendingOTPRequest::class.java)
        effects.emit(
            OtpEffect.ShowCheque(
                UptSendingChequeArg(
                    transferAmount = cheque.transferAmount ?: 0L,
                    commissionAmount = cheque.commission ?: 0L,
                    exchangeRate = cheque.rate ?: 0.0,
                    senderMaskedAccount = sent.sender.maskedPan.orEmpty(),
                    senderAccountName = sent.sender.paymentSourceName.orEmpty(),
                    senderDetail = null,
                    receiverFullName = "${sent.receiver.recipientLastName} ${sent.receiver.recipientFirstName}".trim(),
                    receiverAmount = cheque.amount ?: 0L,
                    transferAmountCurrency = cheque.transferAmountCurrency.orEmpty(),
                    status = cheque.status.orEmpty(),
                    transactionDate = cheque.transactionDateTime.orEmpty(),
                    createdAt = System.currentTimeMillis(),
                    commissionCurrency = cheque.commissionCurrency.orEmpty(),
                    totalAmount = cheque.totalAmount ?: 0L,
                    totalAmountCurrency = cheque.totalAmountCurrency.orEmpty(),
                    note = null,
                )
            )
        )
    }

    private suspend fun requestOtp() {
        val answer = withContext(dispatchers.io) { service.requestOtp(Gson().fromJson(request, SendingOTPRequest::class.java)) }
        val sent = answer.getOrNull()?.otpId ?: return effects.emit(OtpEffect.CodeChanged(answer.exceptionOrNull()?.message))
        otpId = sent
        effects.emit(OtpEffect.Finish)
    }

    fun dispose() = scope.cancel()
}
