/*
 * Wires the credit review result screen: it builds its store from a Retrofit-backed API and an
 * analytics handler. Every other getter forwards to the parent dependencies.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.microloan.credit.review.result.args.CreditReviewResultArgs

class CreditReviewResultComponent(
    private val parentComponent: CreditReviewResultDependencies,
    private val screenArgs: CreditReviewResultArgs
) : CreditReviewResultGraph {

    /**
     * Each call builds a new store, view model, API proxy and handler. The content slot from the
     * parent is passed as refreshServiceManager.
     */
    override fun getViewModel(): CreditReviewResultStore {
        return CreditReviewResultStore(
            args = screenArgs,
            impl = CreditReviewResultViewModel(
                creditReviewResultService = repository()
            ),
            handler = handler(),
            refreshServiceManager = getContentSlot()
        )
    }

    override fun getActionCallbacks(): ActionCallbacks2 {
        return parentComponent.getActionCallbacks()
    }

    override fun getRetrofitBuilder(): Retrofit {
        return parentComponent.getRetrofitBuilder()
    }

    override fun getAnalyticsManager(): AnalyticsManager {
        return parentComponent.getAnalyticsManager()
    }

    override fun getContentSlot(): ContentSlot {
        return parentComponent.getContentSlot()
    }

    override fun getRouter(): CreditReviewResultRouter {
        return parentComponent.getRouter()
    }

    /**
     * A new Retrofit proxy is created on every call, from the parent's Retrofit instance.
     */
    private fun repository(): OfferStatusApi {
        return getRetrofitBuilder().create(OfferStatusApi::class.java)
    }

    /**
     * The handler wraps the parent's analytics manager, looked up again each time.
     */
    private fun handler(): AnalyticsIntentHandler2 {
        return AnalyticsIntentHandler2(getAnalyticsManager())
    }
}
