/*
 * Adapts a store made by ContentSlot to MicroloanAboutStore. Intents, state, subscriptions, init
 * and dispose all forward to that single inner store.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.about.args.MicroloanAboutArgs

class MicroloanAboutFeature(
    args: MicroloanAboutArgs,
    executor: MicroloanAboutViewModel,
    observer: AnalyticsEffectHandler,
    storeFactory: ContentSlot
) : MicroloanAboutStore, ScreenStore<MicroloanAboutIntent, MicroloanAboutState, MicroloanAboutLabel> {

    /**
     * The initial state carries only args.loanId; its other fields start null, empty or false. The
     * bootstrapper issues GetProductList. The factory hands back the same executor instance on
     * every call, and the analytics effect handler is the only observer.
     */
    private val store = storeFactory.createStore(
        initialState = MicroloanAboutState(args.loanId, null, emptyList(), null, false, false),
        reducer = MicroloanAboutReducer(),
        bootstrapper = BootstrapperS(BootstrapAction.GetProductList),
        executorFactory = { executor },
        observers = setOf(observer),
    )

    override val state: MicroloanAboutState
        get() = store.state

    override fun accept(intent: MicroloanAboutIntent) {
        store.accept(intent)
    }

    override fun dispose() {
        store.dispose()
    }

    override fun states(observer: ResultCallback5): Resettable2 {
        return store.states(observer)
    }
    override fun labels(observer: ResultCallback5): Resettable2 {
        return store.labels(observer)
    }

    override fun init() {
        store.init()
    }
}
