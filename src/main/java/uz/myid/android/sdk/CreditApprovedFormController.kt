/*
 * Exposes the approved-credit form as a Store3 by delegating its store calls to one store from the
 * factory. That store's initial state carries the client, offer and product ids from the args, and
 * its bootstrapper is built from the Init action. Its labels go through a publisher wired to the
 * analytics handler.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.args.CreditApprovedFormArgs

internal class CreditApprovedFormController(
    args: CreditApprovedFormArgs,
    executor: CreditApprovedFormExecutor,
    storeFactory: StoreFactory,
    observer: LoanStatusAnalyticsHandler
) : Store3<CreditApprovedFormIntent, CreditApprovedParams, InsuranceNavigationEvent>,
    PdfEventListener {

    /**
     * The executorFactory lambda hands back the same executor instance each time it is called.
     */
    val store = storeFactory.create(
        initialState = CreditApprovedParams(
            clientId = args.clientId,
            offerId = args.offerId,
            productId = args.productId
        ),
        bootstrapper = BuilderHelper(CreditApprovedFormAction.Init),
        executorFactory = { executor },
        reducer = CreditApprovedFormReducer,
        publisher = publisherWith(observer)
    )

    override fun accept(intent: CreditApprovedFormIntent) = store.accept(intent)

    override val state: CreditApprovedParams
        get() = store.state

    override fun labels(observer: Observer<InsuranceNavigationEvent>) = store.labels(observer)

    override fun states(observer: Observer<CreditApprovedParams>) = store.states(observer)

    override fun dispose() = store.dispose()

    override fun init() = store.init()
}
