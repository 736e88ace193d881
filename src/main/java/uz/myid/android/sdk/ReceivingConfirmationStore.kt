/*
 * Wraps an inner Store3 for the receiving confirmation screen and forwards every Store3 and
 * callback member to it. The initial state comes from the screen arguments mapped to an
 * about-transfer model. The bootstrapper queues FetchCardsAction at startup. The injected executor
 * set supplies the executor factory, and the observer supplies the reducer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs
import uz.gallenex.feature.astrasend.receiving.confirmation.model.mapper.toAboutTransferModel

class ReceivingConfirmationStore(
    val executors: Set<MviStore<UsdWalletAction, CardsAction, ConfirmationState, BottomSheetState, ReceivingConfirmationLabel>>,
    observer: Callbacks,
    storeFactory: StoreFactory,
    args: AstraSendReceivingConfirmationArgs,
) : SdkCallback2, Store3<UsdWalletAction, ConfirmationState, ReceivingConfirmationLabel> {

    /**
     * Created when this object is constructed, so all the delegating members below act on this
     * single instance.
     */
    private val store: Store3<UsdWalletAction, ConfirmationState, ReceivingConfirmationLabel> =
        StoreFactoryKt.createStore(
            factory = storeFactory,
            initialState = ConfirmationState(args.toAboutTransferModel()),
            bootstrapper = ActionQueue2(arrayOf(CardsAction.FetchCardsAction.instance)),
            executorFactory = { providesExecutorFactory(executors) },
            reducer = SdkApi.accept(observer),
            mapIntentToAction = LoanStatusReducer(),
        )

    /**
     * Intents go straight to the inner store, which maps them to actions with LoanStatusReducer.
     */
    override fun accept(intent: UsdWalletAction) {
        store.accept(intent)
    }

    override fun labels(observer: ResultCallback5<ConfirmationState>): run {
        return store.labels(observer)
    }

    override fun getState(): ConfirmationState {
        return store.getState()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun states(observer: ResultCallback5<ConfirmationState>): run {
        return store.states(observer)
    }

    override fun init() {
        return store.init()
    }
}
