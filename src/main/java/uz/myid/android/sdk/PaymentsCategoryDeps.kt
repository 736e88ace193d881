package uz.myid.android.sdk

import retrofit2.Retrofit

/** What the payments category screen takes from its host; PaymentsCategoryComponent reads each one. */
interface PaymentsCategoryDeps : BaseComponent {
    val coroutineScope: AnalyticsManager?
    val retrofitBuilder: Retrofit?
    val tokenStorage: LanguageManager?
    val coroutineDispatchers: CoroutineDispatchers?
}

/** The payments category screen's component: the host's services and the screen's view model. */
internal interface PaymentsCategoryDependencies {
    val coroutineScope: AnalyticsManager
    val retrofitBuilder: Retrofit
    val tokenStorage: LanguageManager
    val coroutineDispatchers: CoroutineDispatchers

    fun createPaymentsCategoryViewModel(): PaymentsCategoryViewModel
}

/** The component, under the name that the screen builds it by. */
internal typealias PaymentsCategoryComponentImpl = PaymentsCategoryComponent

/** The payments category screen's deps for the hosts that open it, made from the app's graph. */
class PaymentsCategoryHostDeps(context: android.content.Context) : PaymentsCategoryDeps {
    private val graph = ActivityComponentImpl.AppGraph.get(context)

    override val coroutineScope: AnalyticsManager? = AppContainer.getContainer().analytics()
    override val retrofitBuilder: Retrofit? = graph.retrofit
    override val tokenStorage: LanguageManager? = object : LanguageManager {
        override fun getLocale(): java.util.Locale = java.util.Locale(AppLanguage.appLang)
    }
    override val coroutineDispatchers: CoroutineDispatchers? = CoroutineDispatchers()
}
