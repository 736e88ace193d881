/*
 * Wraps one store built in init and forwards every contract call to it. The store starts from a
 * state holding args.loanId, is bootstrapped with MyCardsAction.Init, and reduces through
 * MicroloanCheckCardReducer. It reports to the single observer given to the constructor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs

class MicroloanCheckCardStore(
    args: MicroloanCheckCardArgs,
    @JvmField val executors: Set<StoreExecutor<AnalyticsIntent, MyCardsAction, MicroloanCheckState, MicroloanCheckEffect, MicroloanCheckLabel>>,
    observer: AnalyticsIntentTracker2,
    storeFactory: StoreFactory
) : MicroloanCheckCardStoreContract, MviStore<AnalyticsIntent, MicroloanCheckState, MicroloanCheckLabel> {

    @JvmField
    val store: MviStore<AnalyticsIntent, MicroloanCheckState, MicroloanCheckLabel>

    init {
        val initialState = MicroloanCheckState(loanId = args.loanId)
        val bootstrapper = SimpleBootstrapper(MyCardsAction.Init)
        val reducer = MicroloanCheckCardReducer()
        val observers = setOf(observer)
        // The actor factory builds a new MicroloanCheckCardActor each time it is called, and every
        // actor shares the same executors set.
        store = StoreFactories.create(
            storeFactory,
            false,
            initialState,
            bootstrapper,
            { MicroloanCheckCardActor(executors) },
            observers,
            reducer,
            3
        )
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: AnalyticsIntent) {
        store.accept(intent)
    }

    override fun states(observer: Observer<MicroloanCheckState>): ViewModel = store.states(observer)

    override fun labels(observer: Observer<MicroloanCheckLabel>): ViewModel = store.labels(observer)

    override val state: MicroloanCheckState
        get() = store.state

    override fun init() {
        store.init()
    }
}
