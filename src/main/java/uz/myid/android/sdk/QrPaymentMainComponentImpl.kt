package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.NotMasterCardCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilters
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilters
import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.response.RecipientResponse
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs
import uz.gallenex.feature.qrpayment.pay.args.LinearInfo
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs

/**
 * The QR main screen's component: a store over [QrPaymentMainState] that starts on [args]' tab,
 * and a presenter on the QR flow's router (when [deps] is the flow's component).
 */
internal class QrPaymentMainComponentImpl(
    private val deps: QrPaymentMainDeps,
    private val args: QrPaymentMainArgs,
) : QrPaymentMainComponent {

    override fun viewModel(): ActionProcessor2 = object : ActionProcessor2,
        Store3<ScannerEvent, QrPaymentMainState, ScreenEvent14> by StoreFactory.createStore(
            initialState = QrPaymentMainState(selectedTabSwitchPosition = args.startScreen.index),
            executorFactory = { QrPaymentMainExecutor((deps as? QrPaymentFlowDeps)?.context, args) },
            observers = setOf(QrPaymentEventHandler(AppContainer.getContainer().analytics(), args)),
            reducer = QrPaymentMainStateReducer,
        ) {}

    override fun presenter(): QrPaymentMainPresenter =
        QrPaymentMainFlowPresenter((deps as? QrPaymentFlowDeps)?.flowController)
}

/** The executor's messages are the next states. */
internal object QrPaymentMainStateReducer : Reducer<QrPaymentMainState, QrPaymentMainState> {
    override fun reduce(state: QrPaymentMainState, message: QrPaymentMainState) = message
}

/**
 * Switches the tabs (with their display tracking), keeps the picked card and leaves the screen.
 * A code read by the scanner is checked with the bank (verify-qr); a TezQR code opens its payment, a
 * recipient's code the recipient's payment.
 * The Anor check tab shows the card's own QR code and barcode (generate-card-qr, for the picked card
 * or the first active one), counting down to its expiry and made anew then.
 */
internal class QrPaymentMainExecutor(
    private val context: android.content.Context?,
    private val args: QrPaymentMainArgs,
) : MviStore<ScannerEvent, Nothing, QrPaymentMainState, QrPaymentMainState, ScreenEvent14> {
    private var observer: MviStore.StoreObserver<QrPaymentMainState, QrPaymentMainState, Nothing, ScreenEvent14>? = null

    override fun subscribe(observer: MviStore.StoreObserver<QrPaymentMainState, QrPaymentMainState, Nothing, ScreenEvent14>) {
        this.observer = observer
    }

    override fun dispatch(action: Nothing) = Unit

    override fun dispose() {
        qrJob?.cancel()
        observer = null
    }

    /** The Anor check code's timer (its countdown and the next code). */
    private var qrJob: Job? = null

    override fun accept(intent: ScannerEvent) {
        val observer = observer ?: return
        val state = observer.state
        when (intent) {
            is ScannerEvent.CodeReceived -> when (intent.code) {
                QrPaymentFlowArgs.StartScreen.SCANNER.index -> observer.onLabel(ScreenEvent14.TrackScannerDisplay).also { qrJob?.cancel() }
                QrPaymentFlowArgs.StartScreen.ANOR_CHECK.index -> observer.onLabel(ScreenEvent14.TrackAnorCheckDisplay)
                else -> return
            }.also {
                observer.onMessage(state.copy(selectedTabSwitchPosition = intent.code))
                if (intent.code == QrPaymentFlowArgs.StartScreen.ANOR_CHECK.index) showAnorCheck()
            }
            is ScannerEvent.CardSelected -> if (state.selectedCard != intent.card) {
                observer.onMessage(state.copy(selectedCard = intent.card))
                if (!state.isScannerSelected) qrJob?.cancel()
                if (!state.isScannerSelected) qrJob = CoroutineScope(Dispatchers.Main).launch(block = qrPaymentExecuteIntentCoroutine(this, intent))
            }
            ScannerEvent.StartTimer -> if (qrJob?.isActive != true && !state.isScannerSelected) showAnorCheck()
            ScannerEvent.CancelTimer -> qrJob?.cancel()
            ScannerEvent.ExitScreen -> observer.onLabel(ScreenEvent14.ExitScreen)
            // As the view model's: the picker of the write-off card, the UZS cards (all brands when the card filter flag
            // is on, else all but Mastercard: NotMasterCardCardFilter, as the brand filter that the view model reverses is out), no wallets.
            ScannerEvent.OnCardClicked -> observer.onLabel(ScreenEvent14.ArgsScreen(ArgsModel(
                context?.getString(uz.anormobile.retail.R.string.write_off_account),
                CardFilters.and(
                    CurrencyCardFilter(Currency.UZS),
                    if (AppContainer.instance.appComponent().featureToggles().get(CardFilterFlag).isEnabled) EmptyCardFilter
                    else NotMasterCardCardFilter,
                ),
                WalletFilters.reverse(EmptyWalletFilter),
                false,
            )))
            is ScannerEvent.ResultReceived -> loadPaymentData(intent.result)
            else -> Unit
        }
    }

    /**
     * As the first commit's QrPaymentMainViewModel (fetchCards): the picked card, else the first active
     * one (none: the add-card screen), gets its QR code ([generateCodes]).
     */
    private fun showAnorCheck() {
        val context = context ?: return
        val graph = ActivityComponentImpl.AppGraph.get(context)
        qrJob?.cancel()
        qrJob = CoroutineScope(Dispatchers.Main).launch {
            val card = observer?.state?.selectedCard ?: runCatching {
                graph.retrofit.create(CardApi2::class.java).getCards().also { check(it.isSuccessful) }.body()?.data.orEmpty()
                    .firstOrNull { it.active != false }?.let { QrCardHolder(it) }
            }.getOrElse {
                if (it is CancellationException) throw it
                return@launch observer?.onLabel(ScreenEvent14.TextScreen(context.getString(uz.anormobile.retail.R.string.common_error))) ?: Unit
            }?.also { card -> observer?.let { it.onMessage(it.state.copy(selectedCard = card)) } }
                ?: return@launch observer?.onLabel(ScreenEvent14.OpenAddCardScreen) ?: Unit
            generateCodes(card.id)
        }
    }

    /**
     * As the view model's generateCodes: the card's own code (generate-card-qr) with its QR image and
     * barcode, then its countdown ([startQrTimer], which makes the next code at its end); a refused
     * code shows its message.
     */
    suspend fun generateCodes(cardId: Long) {
        val context = context ?: return
        val result = ActivityComponentImpl.AppGraph.get(context).retrofit.create(CardQrApi::class.java).generateCardQr(GenerateQrRequest(cardId))
        val code = result.getOrNull() ?: return observer?.onLabel(ScreenEvent14.TextScreen(
            result.exceptionOrNull()?.message ?: context.getString(uz.anormobile.retail.R.string.common_error))) ?: Unit
        val qrCodeBitmap = try { code.qrContent.toQrCodeBitmap(width = 180, height = 180) } catch (e: IllegalArgumentException) { null }
        val barcodeBitmap = try { code.qrContent.toBarcodeBitmap(width = 300, height = 100) } catch (e: IllegalArgumentException) { null }
        val observer = observer ?: return
        observer.onMessage(observer.state.copy(qrKey = code.qrContent, qrCodeBitmap = qrCodeBitmap, barCodeBitmap = barcodeBitmap,
            remainingSeconds = code.expireTime.toInt(), totalSeconds = code.expireTime.toInt()))
        qrJob?.cancel()
        qrJob = CoroutineScope(Dispatchers.Main).launch { startQrTimer(code.expireTime.toInt(), this@QrPaymentMainExecutor) }
    }

    /** The state, as the first commit's timer reads it. */
    fun state(): QrPaymentMainState = observer?.state ?: QrPaymentMainState()

    /** The view model's state messages that this state holds: the countdown's tick. */
    fun dispatch(message: ScreenEvent8) {
        val observer = observer ?: return
        if (message is ScreenEvent8.TimerTick) observer.onMessage(observer.state.copy(remainingSeconds = message.seconds))
    }

    /** As the view model's loadRecipient: a recipient by its id (getBmRecipient) opens its payment. */
    suspend fun loadRecipient(recipientId: Long) {
        val context = context ?: return
        val recipient = ActivityComponentImpl.AppGraph.get(context).retrofit.create(CardQrApi::class.java).getBmRecipient(recipientId).getOrNull()
        observer?.onLabel(recipient?.let { ScreenEvent14.RecipientScreen(it.toRecipient().map()) }
            ?: ScreenEvent14.TextScreen(context.getString(uz.anormobile.retail.R.string.common_error)))
    }

    /** As the first commit's QrPaymentMainViewModel: verify-qr, then the TezQR payment for a TEZ_QR answer. */
    private fun loadPaymentData(payload: String) {
        val context = context ?: return
        CoroutineScope(Dispatchers.Main).launch {
            val result = ActivityComponentImpl.AppGraph.get(context).retrofit.create(CardQrApi::class.java).verifyQr(payload)
            val observer = observer ?: return@launch
            // A refusal arrives as a failure, whose message is shown; a success without a body opens nothing.
            val data: VerifyQrCodeResponse? = result.getOrElse {
                observer.onLabel(ScreenEvent14.TextScreen(it.message))
                return@launch
            }
            if (data?.type == "RECIPIENT") return@launch observer.onLabel(ScreenEvent14.RecipientScreen(
                com.google.gson.Gson().fromJson(data.content.toString(), RecipientResponse::class.java).toRecipient().map()))
            if (data?.type != "TEZ_QR") return@launch
            val details = data.content["transactionDetails"] as? JsonObject
                ?: return@launch observer.onLabel(ScreenEvent14.TextScreen(context.getString(uz.anormobile.retail.R.string.common_error)))
            val paymentDetails = TezQrPayArgs.PaymentDetails(
                paymentId = details.getValue("paymentId").jsonPrimitive.content,
                amount = details.getValue("amount").jsonPrimitive.longOrNull ?: 0L,
                logo = details["logo"]?.jsonPrimitive?.contentOrNull,
                name = details["merchantName"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            )
            val linearInfo = (data.content["details"] as? JsonObject).orEmpty()
                .mapValues { it.value.jsonPrimitive.contentOrNull }
                .filterValues { !it.isNullOrEmpty() }
                .map { LinearInfo(it.key, it.value.orEmpty(), null) }
            observer.onLabel(ScreenEvent14.TezQrPayScreen(TezQrPayArgs(args.entryPoint, paymentDetails, linearInfo)))
        }
    }
}

/**
 * Leaves the QR flow on its router, opens a TezQR payment on it, a scanned recipient's payment through
 * the flow's host, a message in the status dialog, the app's add-card screen and its card picker.
 */
internal class QrPaymentMainFlowPresenter(
    private val flowController: QrPaymentFlowController?,
) : QrPaymentMainPresenter {
    override fun exit() {
        flowController?.exit()
    }

    override fun openArgs(args: ScreenArgs): LiveData<AmountHolder> = flowController?.openCardPicker(args) ?: MutableLiveData()

    override fun openText(value: String?): LiveData<Unit> = MutableLiveData<Unit>().also { flowController?.openText(value) }

    override fun openAddCard() {
        flowController?.openAddCard()
    }

    override fun openRecipient(recipient: Recipient) {
        flowController?.openRecipient(recipient)
    }

    override fun openTezQrPay(args: TezQrPayArgs) {
        flowController?.openTezQrPay(args)
    }
}
