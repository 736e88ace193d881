/*
 * Builds the card-selection store once, at construction, and forwards intents, state reads, state
 * and label subscriptions, init and dispose straight to it.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs

class InstallmentSelectCardController(args: InstallmentSelectCardArgs, executor: SelectCardExecutor, observer: SelectCardStateObserver, storeFactory: StoreBuilderFactory) : IdentificationStore, Store3<SelectCardIntent, InstallmentSelectCardState, SelectCardLabel> {

    /**
     * The initial state carries the application id, an empty card list, a null third field and the
     * PANs to exclude. LoadCards is queued as a start-up action, and the given observer is
     * attached as a default state observer.
     */
    private val store = createStore(storeFactory = storeFactory, initialState = InstallmentSelectCardState(args.applicationId, emptyList(), null, args.excludedCardPanList), actionQueue = ActionQueue2(InstallmentCardStore.CardAction.LoadCards), stateReducer = ScreenStateReducer4(), executorProvider = ExecutorProvider(executor), defaultStateObservers = BuilderHelper.singleton2(observer))

    override fun dispose() = store.dispose()

    override fun accept(intent: SelectCardIntent) = store.accept(intent)

    override fun labels(observer: ValueObserver<SelectCardLabel>) = store.labels(observer)

    override fun states(observer: ValueObserver<InstallmentSelectCardState>) = store.states(observer)

    override val state: InstallmentSelectCardState
        get() = store.state

    override fun init() = store.init()

    /**
     * Returns the same executor instance on every call instead of building a new one.
     */
    private class ExecutorProvider(private val executor: SelectCardExecutor) : () -> SelectCardExecutor {
        override fun invoke(): SelectCardExecutor = executor
    }
}
