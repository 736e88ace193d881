/*
 * Wraps a store for the installment review result screen and forwards each store call to it. The
 * initial state is built from the screen arguments, the executor comes through ExecutorProvider,
 * and the observer is passed in the initial labels. autoInit is false, so the store is created
 * without being initialised, and callers start it through init.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs

internal class InstallmentReviewStoreWrapper(
    args: InstallmentReviewResultArgs,
    executor: IntentExecutor3,
    observer: AnalyticsTracker2,
    storeFactory: ContentSlot
) : ActionConsumer<DepositIntent>, Store3<DepositIntent, InstallmentReviewResultState, DepositState> {

    private val store = createStore(
        storeFactory = storeFactory,
        autoInit = false,
        initialState = InstallmentReviewResultState(
            applicationId = args.applicationId,
            status = args.status,
            title = args.title,
            subtitle = args.subtitle
        ),
        bootstrapper = ActionQueue2(),
        executorFactory = ExecutorProvider(executor),
        reducer = DepositStateReducer(),
        initialLabels = BuilderHelper.singleton2(observer),
        actionConsumer = 3
    )

    override fun dispose() = store.dispose()

    override fun accept(intent: DepositIntent) = store.accept(intent)

    override fun labels(observer: ResultCallback5<DepositState>) = store.labels(observer)

    override fun states(observer: ResultCallback5<InstallmentReviewResultState>) = store.states(observer)

    override fun getState(): InstallmentReviewResultState = store.state

    override fun init() = store.init()

    /**
     * Returns the same executor instance each time it is invoked, so every executor the store asks
     * for is the one passed to the wrapper.
     */
    internal class ExecutorProvider(private val executor: IntentExecutor3) :
        Lambda(0), Function0<IntentExecutor3> {
        override fun invoke(): IntentExecutor3 = executor
    }
}
