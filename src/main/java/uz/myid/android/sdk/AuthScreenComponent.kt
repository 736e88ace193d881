/*
 * Wires the sign-in flow's screens to one Cicerone instance and one AuthNavigatorImpl. The
 * navigator drives the flow's own router and also holds the parent's router. The same navigator
 * object is returned for each nested screen's navigation interface. Store and app services are
 * read from the parent deps on every access rather than cached, so they follow whatever the parent
 * returns at that time.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.Cicerone

/**
 * The sign-in flow's component: app services come from the parent's SessionAppContract, and one
 * navigator on the flow's own router serves every navigator interface of the nested screens.
 */
internal class AuthScreenComponent(
    private val deps: SessionAppContract,
    private val repository: AuthRepositoryImpl,
) : ScreenHost, AuthFingerprintDeps, AuthWaitingDeps, SessionAppContract by deps {

    /**
     * Created once per component, so every screen of the flow shares one router and one navigator
     * holder.
     */
    private val cicerone = Cicerone.create(ScreenNavigator())

    override val navigator: AuthNavigatorImpl = AuthNavigatorImpl(cicerone.router, NavResultWire(), deps.router())

    /**
     * The host attaches its navigator to this holder while resumed; Cicerone queues router
     * commands sent before that.
     */
    override val stateHolder: NavigationController = cicerone.getNavigatorHolder()

    // Navigator interfaces of the nested screens.
    override fun interactor(): AuthOtpInteractor = navigator
    override val store: Navigator3 get() = navigator
    override val secureStorage: AuthSecretCodeViewModel get() = navigator
    override val session: LanguageResultNavigator get() = navigator
    override fun dialogListener(): AuthWaitingNavigator = navigator
    override fun waitingRouter(): ScreenRouter2 = navigator

    // Store and app services.
    override fun storeFactory(): StoreFactory = deps.contentSlot()
    override val config: StoreFactory get() = deps.contentSlot()
    override val walletIncluded: StoreFactory get() = deps.contentSlot()
    override val tokenStore: AnalyticsManager get() = deps.analyticsManager()
    override val networkState: FeatureConfig get() = deps.featureConfig()
    override val accountInfo: ResourceManager get() = deps.resourceManager()
    override val preferences: LanguageManager get() = deps.languageManager()
    override val translations: LanguageManager get() = deps.languageManager()
    override val styles get() = deps.legacySession
    override fun sessionStore(): SessionStore = deps.authManager()
    /**
     * The property and the function hand out the same repository instance.
     */
    override val authRepository: RemoteDataSource get() = repository
    override fun remoteDataSource(): RemoteDataSource = repository
}
