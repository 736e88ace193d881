/*
 * Presents a store for the sending screen by handing state reads, init, dispose, incoming actions
 * and label and state subscriptions to one store built in the constructor. That store starts from
 * HermesSendingCountryState(0) and queues SendingIntent.Init as its startup action. It runs the
 * given executors and reduces with SendingFormReducer, so subscribers see the states and
 * navigation labels that result.
 */
package uz.myid.android.sdk

internal class IntentStore5(
    val executors: Set<MviStore<SendingScreenAction, SendingIntent,
            HermesSendingCountryState, SendingFormMessage, TransferNavEvent>>,
    observer: ObjectLength,
    storeFactory: ContentSlot,
) : CalculatorFeature, Store3<SendingScreenAction, HermesSendingCountryState, TransferNavEvent> {

    val store = createStore(storeFactory, false, HermesSendingCountryState(0), ActionQueue2(SendingIntent.Init), { ActionExecutors(executors) }, BuilderHelper.singleton2(observer), SendingFormReducer(), 3)

    override val state: HermesSendingCountryState
        get() = store.state

    override fun init() {
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: SendingScreenAction) {
        store.accept(intent)
    }

    override fun labels(observer: ResultCallback5<TransferNavEvent>): Resettable2 = store.labels(observer)

    override fun states(observer: ResultCallback5<HermesSendingCountryState>): Resettable2 = store.states(observer)
}
