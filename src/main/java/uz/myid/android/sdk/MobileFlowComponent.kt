/*
 * Scopes the mobile payment flow. Router, dispatcher, error handler, Retrofit, analytics, config,
 * preferences and database all come straight from parent. The component itself builds the flow's
 * store: three parts are collected into a multibinding set and wrapped in MobileFlowStore together
 * with args, an AnalyticsLogger over the parent's error handler, and the parent's dispatcher.
 * Nothing is cached, so every call gets new instances.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs

public class MobileFlowComponent(
    private val parent: ParentComponent,
    private val args: MobileFlowArgs,
) : ProvidesViewModelState {
    override fun getRouter(): Router = parent.getRouter()

    override fun getDispatcher(): DispatcherFactory = parent.getDispatcher()

    override fun getErrorHandler(): ErrorHandler = parent.getErrorHandler()

    override fun getRetrofit(): RetrofitClient = parent.getRetrofit()

    override fun getAnalytics(): AnalyticsTracker = parent.getAnalytics()

    /**
     * Each call builds a new store with new parts, so callers that need one shared store must keep
     * the first result.
     */
    override fun getViewModelState(): MobileFlowStore {
        // Sized for the three add calls that follow. Adding a part means raising this count too.
        val storeFactory = MultibindingSetBuilder.newBuilder(3).apply {

            add(
                MobilePaymentViewModel(
                    parent.getConfig(),
                    parent.getDatabase(),
                    BankTransferRepository(
                        parent.getRetrofit().create(BankTransferApi::class.java)
                            .also { ProvisionChecks.requireProvided(it) }
                    ),
                    parent.getPreferences(),
                    parent.getAnalytics()
                )
            )

            add(MobileFlowStateHolder())

            add(PaymentIntentHandler(parent.getAnalytics()))
        }

        // Wraps the built set along with args, a logger over the parent's error handler, and the
        // parent's dispatcher.
        return MobileFlowStore(
            args,
            storeFactory.build(),
            AnalyticsLogger(parent.getErrorHandler()),
            parent.getDispatcher()
        )
    }

    override fun getConfig(): FeatureConfig = parent.getConfig()

    override fun getPreferences(): SharedPreferences = parent.getPreferences()

    override fun getDatabase(): SafeStack = parent.getDatabase()

}
