package uz.myid.android.sdk

/** What the payments category screen takes from its host; PaymentsCategoryComponent reads each one. */
interface PaymentsCategoryDeps : BaseComponent {
    val coroutineScope: AnalyticsManager?
    val retrofitBuilder: RetrofitBuilder?
    val tokenStorage: LanguageManager?
    val coroutineDispatchers: CoroutineDispatchers?
}

/** The payments category screen's component: the host's services and the screen's view model. */
internal interface PaymentsCategoryDependencies {
    val coroutineScope: AnalyticsManager
    val retrofitBuilder: RetrofitBuilder
    val tokenStorage: LanguageManager
    val coroutineDispatchers: CoroutineDispatchers

    fun createPaymentsCategoryViewModel(): PaymentsCategoryViewModel
}

/** The component, under the name that the screen builds it by. */
internal typealias PaymentsCategoryComponentImpl = PaymentsCategoryComponent
