/*
 * Dependency holder for the payments category screen that forwards the parent's dependencies and
 * assembles the screen's view model. Every forwarded value goes through !!, so a missing parent
 * dependency throws NullPointerException on first access.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.payments.category.args.PaymentsCategoryArgs

internal class PaymentsCategoryComponent(
    private val parentComponent: PaymentsCategoryDeps,
    private val args: PaymentsCategoryArgs,
    private val dispatchers: PaymentsCategoryModule,
) : PaymentsCategoryDependencies {
    override val coroutineScope: AnalyticsManager
        get() = parentComponent.coroutineScope!!
    override val retrofitBuilder: Retrofit
        get() = parentComponent.retrofitBuilder!!
    override val tokenStorage: LanguageManager
        get() = parentComponent.tokenStorage!!
    override val coroutineDispatchers: CoroutineDispatchers
        get() = parentComponent.coroutineDispatchers!!

    override fun createPaymentsCategoryViewModel(): PaymentsCategoryViewModel {
        // Gathers the store's handlers, a reducer and an executor, into a set sized for those two
        // entries, and that set becomes the view model's store.
        val builder = MultibindingSetBuilder.newSetBuilder(2)
        builder.add(PaymentsCategoryReducer())
        // Builds a new API proxy and executor for each view model.
        val executor = PaymentCategoryExecutor(
            coroutineDispatchers = parentComponent.coroutineDispatchers!!,
            api = parentComponent.retrofitBuilder!!.create(PaymentCategoryApi::class.java)!!,
            tokenStorage = parentComponent.tokenStorage!!,
        )
        builder.add(executor)
        val handlers = builder.build()
        val sender = AnalyticsLabelSender(coroutineScope)
        return PaymentsCategoryViewModel(
            store = handlers,
            args = args,
            paymentsCategoryAnalyticsSender = sender,
            dispatchers = dispatchers,
        )
    }
}
