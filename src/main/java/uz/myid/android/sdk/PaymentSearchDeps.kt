package uz.myid.android.sdk

import retrofit2.Retrofit

/**
 * What the payment search screen (PaymentsSearchFragment) takes from its host: PaymentSearchComponent
 * reads each one (its recent-recipients repository, getPaymentRepository, is of a version whose
 * PaymentRepository2 members exist in no file; it is added when the search feature is). RecipientNavigationFragment hands it on to its children under this key.
 */
internal interface PaymentSearchDeps : BaseComponent {
    fun getDispatcher(): CoroutineDispatchers
    fun getLanguageManager(): LanguageManager
    fun getRetrofit(): Retrofit
    fun getAnalytics(): AnalyticsManager
}

/** The search component's parent, under the name the component takes it by. */
internal typealias Provider2 = PaymentSearchDeps
