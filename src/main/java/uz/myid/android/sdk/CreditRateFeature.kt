/*
 * Wraps one store made by createStore and passes every CreditRateStore and ActionRelay call
 * straight to it. The store starts from a form state seeded with the client id from the args, and
 * its bootstrapper queues LoadCreditRateForm. It reduces with CreditRateFormReducer, runs the
 * given executor and reports to the one observer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.rate.form.args.CreditRateFormArgs

class CreditRateFeature(
    args: CreditRateFormArgs,
    executor: RateFormExecutor,
    storeFactory: StoreFactory,
    observer: RateFormObserver
) : CreditRateStore, ActionRelay<RateFormAction, CreditRateFormState, Any> {

    /**
     * The store is built once, at construction. The executor supplier returns the same executor
     * instance every time it is asked.
     */
    val store: ActionRelay<RateFormAction, CreditRateFormState, Any> =
        createStore(
            storeFactory = storeFactory,
            initialState = CreditRateFormState(
                args.clientId,
                true,
                0,
                false,
                InputStatus.DEFAULT,
                InputFieldState(InputStatus.DEFAULT, false, false),
                null
            ),
            bootstrapper = ActionBootstrapper(RateFormBootAction.LoadCreditRateForm),
            reducer = CreditRateFormReducer,
            executorSupplier = { executor },
            observers = setOf(observer)
        )

    /**
     * Read on each access, so it always reflects the store's current state rather than a snapshot.
     */
    override val state: CreditRateFormState
        get() = store.state

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: RateFormAction) {
        store.accept(intent)
    }

    /**
     * Both subscriptions return the store's own Resettable2 handle, which callers use to stop
     * listening.
     */
    override fun labels(observer: ResultCallback5<Any>): Resettable2 = store.labels(observer)
    override fun states(observer: ResultCallback5<Any>): Resettable2 = store.states(observer)

    override fun init() {
        store.init()
    }
}
