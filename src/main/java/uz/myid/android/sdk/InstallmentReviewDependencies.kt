/*
 * Provides the installment review stage's dependencies from a parent component, and most getters
 * simply pass through to it. createViewModel assembles a new InstallmentReviewStore from a
 * Retrofit-created InstallmentReviewApi, the parent's session data, an analytics wrapper around
 * the parent's data source, the resource provider and the stage args kept here.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.myid.android.sdk.InstallmentReviewAnalytics as AnalyticsMessageHandler2

class InstallmentReviewDependencies(
    private val parentComponent: InstallmentReviewParentComponent,
    private val args: InstallmentReviewStageArgs
) : InstallmentReviewComponent {

    override fun getRouter(): InstallmentReviewRouter {
        val router = parentComponent.getRouter()
        // Only the router is null-checked before it is handed on.
        ComponentPreconditions.checkNotNullFromComponent(router)
        return router
    }

    override fun getResourceProvider(): ContentSlot {
        return parentComponent.getResourceProvider()
    }

    override fun getDataSource(): AnalyticsManager {
        return parentComponent.getDataSource()
    }

    override fun getRetrofit(): Retrofit {
        return parentComponent.getRetrofit()
    }

    /**
     * Nothing is cached here, so each call builds a fresh API service, data source, analytics
     * wrapper and store.
     */
    override fun createViewModel(): InstallmentReviewStore {
        // Retrofit generates the implementation of the API interface at this point.
        val apiService = parentComponent.getRetrofit().create(InstallmentReviewApi::class.java)
        ComponentPreconditions.checkNotNullFromProvides(apiService)
        val sessionData = parentComponent.getSessionData()
        val dataSource = InstallmentReviewDataSource(apiService, sessionData)

        // The wrapper takes the AnalyticsManager that the parent exposes as getDataSource.
        val analyticsConfiguration = AnalyticsMessageHandler2(parentComponent.getDataSource())
        val resourceProvider = parentComponent.getResourceProvider()

        return InstallmentReviewStore(
            args = args,
            installmentReviewDataSource = dataSource,
            analyticsConfiguration = analyticsConfiguration,
            resourceProvider = resourceProvider
        )
    }

    override fun getSessionData(): LegacySessionData {
        return parentComponent.getSessionData()
    }
}
