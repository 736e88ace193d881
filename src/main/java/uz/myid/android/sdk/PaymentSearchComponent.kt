/*
 * Builds the payment search screen's store and re-exposes the parent's shared services. getStore
 * assembles a registry of a recipient list executor, a recipient search store and an action
 * reducer from parent services. It then wraps the registry with analytics, the content slot and
 * the screen arguments. All other getters forward to the parent.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs

class PaymentSearchComponent(
    val parent: Provider2,
    val searchArgs: PaymentSearchArgs,
    dispatcher: DefaultContentSlot,
) : DataProvider {

    /**
     * Keeps the DefaultContentSlot argument under the wider ContentSlot type; getStore passes this
     * property into the store.
     */
    val dispatcher: ContentSlot = dispatcher

    override fun getStore(): PaymentSearchStore {
        // Each call builds a new store with new parts; nothing is cached here.
        return PaymentSearchStore(
            ComponentRegistry2.create<PaymentSearchAction, PaymentSearchState>(3).apply {
                add(
                    RecipientListExecutor(
                        parent.getDispatcher(),
                        parent.getPaymentRepository(),
                    ),
                )
                // Creates a RecipientNameApi from the parent's Retrofit on every getStore call.
                add(
                    RecipientSearchStore(
                        parent.getDispatcher(),
                        parent.getLanguageManager(),
                        parent.getRetrofit().create(RecipientNameApi::class.java),
                        parent.getPaymentRepository(),
                    ),
                )
                add(ActionReducer())
            }.build(),
            SafeHandle(parent.getAnalytics()),
            dispatcher,
            searchArgs,
        )
    }

    override fun getAnalytics(): AnalyticsManager {
        return parent.getAnalytics()
    }

    override fun getRetrofit(): Retrofit {
        return parent.getRetrofit()
    }

    override fun getLanguageManager(): LanguageManager {
        return parent.getLanguageManager()
    }

    /**
     * Returns the parent's coroutine dispatchers, not the dispatcher property above, which is a
     * content slot.
     */
    override fun getDispatcher(): CoroutineDispatchers {
        return parent.getDispatcher()
    }

    override fun getPaymentRepository(): PaymentRepository2 {
        return parent.getPaymentRepository()
    }
}
