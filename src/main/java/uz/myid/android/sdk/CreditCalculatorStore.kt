/*
 * Builds an inner store for the credit calculator form and forwards every Store3 call to it. The
 * initial state takes amount, rate, term and period from the form arguments and leaves the other
 * fields null or false. The bootstrapper queues a single load action, the given executor handles
 * intents and the shared reducer applies their results. The mapper is registered as the only
 * navigation observer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.args.CreditCalculatorFormArgs

class CreditCalculatorStore(
    args: CreditCalculatorFormArgs,
    executor: CreditCalculatorViewModel,
    storeFactory: StoreFactory,
    observer: CreditCalculatorMapper,
) : CreditCalculatorFormStore,
    Store3<CreditCalculatorIntent, CreditCalculatorFormState, NavigationEvent4> {

    /**
     * Reads the inner store each time, so nothing is cached here and the value always matches
     * istore.
     */
    override val state: CreditCalculatorFormState get() = istore.state

    private val istore = storeFactory.createStore(
        initialState = CreditCalculatorFormState(
            args.amount,
            args.rate,
            args.term,
            args.period,
            null,
            null,
            null,
            null,
            null,
            null,
            RoleFullClient,
            false,
            false,
            null,
            null,
        ),
        bootstrapper = ActionQueue2(LoadCreditCalculatorFormAction.LoadCreditCalculatorForm),
        executorFactory = { executor },
        reducer = CreditCalculatorReducer.instance,
        navigationObserver = setOf(observer),
    )

    /**
     * Lifecycle and subscription calls pass straight to the inner store, so its rules on calling
     * init before accept and dispose at the end apply here unchanged.
     */
    override fun init() = istore.init()
    override fun dispose() = istore.dispose()
    override fun accept(intent: CreditCalculatorIntent) = istore.accept(intent = intent)
    override fun labels(observer: ResultCallback5<NavigationEvent4>) = istore.labels(observer = observer)
    override fun states(observer: ResultCallback5<CreditCalculatorFormState>) = istore.states(observer = observer)
}
