/*
 * Wraps a phone-number-change store and delegates every Store3 call to it.
 */
package uz.myid.android.sdk

class ExecutorStore2 :
    ChangePhoneNumberInput,
    Store3<ChangePhoneNumberEvent, ChangePhoneNumberState, ChangePhoneNumberLabel> {

    /**
     * The store is built here with state ChangePhoneNumberState(0), a reducer, the given executor
     * and a bootstrapper holding the Default action. The observer is passed as a labels publisher.
     */
    constructor(executor: ChangePhoneNumberExecutor,
                observer: ChangePhoneNumberObserver,
                storeFactory: ContentSlot) {
        store = storeFactory.createStore(
            initialState = ChangePhoneNumberState(0),
            executorFactory = { executor },
            reducer = ChangePhoneNumberReducer(),
            bootstrapper = SimpleBootstrapper(ChangePhoneNumberActions.Action.Default),
            labelsPublisher = setOf(observer)
        )
    }

    override fun labels(observer: ResultCallback5): ViewModel = store.labels(observer)

    override fun dispose() = store.dispose()

    override fun states(observer: ResultCallback5): ViewModel =
        store.states(observer)

    override fun getState(): ChangePhoneNumberState = store.state

    override fun accept(intent: ChangePhoneNumberEvent) = store.accept(intent)

    override fun init() = store.init()

    /**
     * Assigned once in the constructor; the input and store methods above all read through it.
     */
    private val store: Store3<ChangePhoneNumberEvent, ChangePhoneNumberState, ChangePhoneNumberLabel>
}
