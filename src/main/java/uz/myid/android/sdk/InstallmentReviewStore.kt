/*
 * Puts a store from the given factory behind the ActionRelay interface: intents go in through
 * accept, and state and labels come out to subscribers, with each call passed straight to the one
 * inner store. The store starts from a fixed initial state, is given two startup actions, runs the
 * executor as its script, reduces with InstallmentReviewReducer and hands results to the analytics
 * observer. init and dispose pass the store's lifecycle through.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.myid.android.sdk.InstallmentReviewAnalytics as AnalyticsMessageHandler2

class InstallmentReviewStore(
    args: InstallmentReviewStageArgs,
    executor: InstallmentReviewExecutor,
    observer: AnalyticsMessageHandler2,
    storeFactory: StoreFactory,
) : ActionRelay<InstallmentReviewIntent, InstallmentReviewState, InstallmentReviewLabel>, ResultTransformer {

    /**
     * Only the application id comes from args; the other positional values are initial statuses,
     * false, nulls and zero amounts, in the order the state's constructor declares them.
     */
    private val store = storeFactory.createStore(
        initialState = InstallmentReviewState(
            InstallmentReviewState.ReviewStatus.Initial,
            false,
            args.applicationId,
            null,
            0L,
            null,
            0L,
            0L,
            InstallmentReviewState.ConfirmStatus.Initial,
        ),
        initialActions = FlowPublisher(
            LoanFormAction.LoadApplicationStatus,
            LoanFormAction.ObserveLoanAmount,
        ),
        scriptFactory = { executor },
        transformer = InstallmentReviewReducer(),
        resultTransformer = setOf(observer),
    )

    /** The component's form: the executor over [installmentReviewDataSource], made by the store factory [resourceProvider]. */
    constructor(
        args: InstallmentReviewStageArgs,
        installmentReviewDataSource: InstallmentReviewDataSource,
        analyticsConfiguration: AnalyticsMessageHandler2,
        resourceProvider: ContentSlot,
    ) : this(args, InstallmentReviewExecutor(installmentReviewDataSource), analyticsConfiguration, resourceProvider)

    override fun accept(intent: InstallmentReviewIntent) {
        store.accept(intent)
    }

    override fun dispose() {
        store.dispose()
    }

    override fun labels(
        observer: ResultCallback5<InstallmentReviewLabel>,
    ): Resettable2 = store.labels(observer)

    override val state: InstallmentReviewState get() = store.state

    override fun init() {
        store.init()
    }

    override fun states(
        observer: ResultCallback5<InstallmentReviewState>,
    ): Resettable2 = store.states(observer)
}
