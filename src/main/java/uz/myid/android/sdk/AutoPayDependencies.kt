/*
 * Wires the auto-pay screen onto the parent dependencies, passing the navigator, router,
 * analytics, retrofit and language values straight through. createStore builds MyHomeApi and
 * TransactionCheckApi from the Retrofit returned by getErrorHandler. It joins them into a
 * repository and an AutoPayFeature that carries the screen args, then returns a store with the
 * router and an analytics tracking handler.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.myhome.payment.details.args.MyHomePaymentDetailsArgs

class AutoPayDependencies(
    val dependencies: ScreenComponent4,
    val args: MyHomePaymentDetailsArgs,
) : AutoPayComponent {

    /**
     * The provider is created once per instance, and both the repository and the feature read
     * their mapper holder from it.
     */
    val stateHolder = ProviderFactory.provider(MyHomeMappersHolder.InstanceHolder.INSTANCE)

    override val repository: SheetController2
        get() {
            val navigator = dependencies.getNavigator()
            // The navigator is checked for null before it is handed out as the repository.
            NullChecks.checkNotNullFromComponent(navigator)
            return navigator
        }

    override val router: StoreFactory
        get() = dependencies.getRouter()

    override val analyticsManager: AnalyticsManager
        get() = dependencies.getRepository()

    override val retrofit: Retrofit
        get() = dependencies.getErrorHandler()

    override val serializer: LanguageManager
        get() = dependencies.getAnalytics()

    override fun createStore(): IntentStore2 {
        val retrofit = dependencies.getErrorHandler()
        val myHomeApi = retrofit.create(MyHomeApi::class.java)
        NullChecks.checkNotNullFromProvides(myHomeApi)
        val myHomeRepository = MyHomeRepository(
            myHomeApi,
            AppUtils2(),
            LanguageResolver(dependencies.getAnalytics()),
            stateHolder.get()
        )
        val checkRetrofit = dependencies.getErrorHandler()
        val transactionCheckApi = checkRetrofit.create(TransactionCheckApi::class.java)
        NullChecks.checkNotNullFromProvides(transactionCheckApi)
        return IntentStore2(
            setOf(
                AutoPayFeature(
                    repository = myHomeRepository,
                    checkTransactionUseCase = TransactionCheckUseCase(transactionCheckApi),
                    placeholder = Placeholder2(),
                    stateHolder = stateHolder.get(),
                    args = args
                )
            ),
            dependencies.getRouter(),
            AnalyticsTrackingHandler(dependencies.getRepository())
        )
    }
}
