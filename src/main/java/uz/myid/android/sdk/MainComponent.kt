package uz.myid.android.sdk

/**
 * Merges several dependency interfaces into one component and adds two navigation accessors.
 */
interface MainComponent : MainDependencies, NavigationDependencies, CoreDependencies, AppDependencies,
    ReceivingConfirmationDeps {

    fun navigationController(): NavigationController

    fun cardSelectorRouter(): CardSelectorNavigationRouter

    // Config, analytics, scope and auth repository of the main screen.
    val config: MainConfigFactory
    override val analyticsManager: AnalyticsManager
    override val scope: ViewScope

    val authRepository: RemoteDataSource
}

/** The main screen's scope is the Retrofit instance that AppDependencies serves as `scope`. */
typealias ViewScope = RetrofitBuilder

/** The main screen's config is the store factory that SessionProvider2 serves as `config`. */
typealias MainConfigFactory = StoreFactory
