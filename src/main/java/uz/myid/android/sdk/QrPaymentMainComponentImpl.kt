package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs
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
            executorFactory = { QrPaymentMainTabsExecutor() },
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
 * Codes read by the scanner and the "my QR" key need the card QR service: not handled here.
 */
internal class QrPaymentMainTabsExecutor : MviStore<ScannerEvent, Nothing, QrPaymentMainState, QrPaymentMainState, ScreenEvent14> {
    private var observer: MviStore.StoreObserver<QrPaymentMainState, QrPaymentMainState, Nothing, ScreenEvent14>? = null

    override fun subscribe(observer: MviStore.StoreObserver<QrPaymentMainState, QrPaymentMainState, Nothing, ScreenEvent14>) {
        this.observer = observer
    }

    override fun dispatch(action: Nothing) = Unit

    override fun dispose() {
        observer = null
    }

    override fun accept(intent: ScannerEvent) {
        val observer = observer ?: return
        val state = observer.state
        when (intent) {
            is ScannerEvent.CodeReceived -> when (intent.code) {
                QrPaymentFlowArgs.StartScreen.SCANNER.index -> observer.onLabel(ScreenEvent14.TrackScannerDisplay)
                QrPaymentFlowArgs.StartScreen.ANOR_CHECK.index -> observer.onLabel(ScreenEvent14.TrackAnorCheckDisplay)
                else -> return
            }.also { observer.onMessage(state.copy(selectedTabSwitchPosition = intent.code)) }
            is ScannerEvent.CardSelected ->
                if (state.selectedCard != intent.card) observer.onMessage(state.copy(selectedCard = intent.card))
            ScannerEvent.ExitScreen -> observer.onLabel(ScreenEvent14.ExitScreen)
            else -> Unit
        }
    }
}

/** Leaves the QR flow on its router; the screens the other events open are not joined to the flow yet. */
internal class QrPaymentMainFlowPresenter(
    private val flowController: QrPaymentFlowController?,
) : QrPaymentMainPresenter {
    override fun exit() {
        flowController?.exit()
    }

    override fun openArgs(args: ScreenArgs): LiveData<AmountHolder> = MutableLiveData()

    override fun openText(value: String?): LiveData<Unit> = MutableLiveData()

    override fun openAddCard() = Unit

    override fun openRecipient(recipient: Recipient) = Unit

    override fun openTezQrPay(args: TezQrPayArgs) {
        flowController?.openTezQrPay(args)
    }
}
