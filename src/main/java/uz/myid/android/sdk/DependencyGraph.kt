/*
 * Wires the transfer feature's dependencies. Most accessors forward to the parent component and
 * pass the result through NotNullChecks. The two repositories come straight from the constructor.
 * The wallet repository and card source come from the parent's card wallet manager provider. Every
 * coordinator-typed accessor calls buildState, so each call yields a new TransferFlowCoordinator,
 * while the NavResultWire inside it is memoized and shared.
 */
package uz.myid.android.sdk

class DependencyGraph(
    private val parent: ParentDependencies,
    private val storage: RecipientStorageImpl,
    private val router: TransferRepository2Impl,
    ts: TransfersStorage) : DependencyGraphContract {

    /**
     * Memoized, so every coordinator built by buildState receives the same NavResultWire instance.
     */
    private val _router: Provider<NavResultWire> =
        ProviderFactory.memoize(NavResultWireFactory.InstanceHolder.INSTANCE)

    /**
     * Serves the same parent dispatchers as coroutineDispatchers; both accessors read one source.
     */
    override fun dispatchers(): CoroutineDispatchers {
        val dispatchers = parent.dispatchers()
        NotNullChecks.fromComponent(dispatchers)
        return dispatchers
    }

    /**
     * Builds a fresh coordinator on each call instead of caching one; see buildState.
     */
    override fun controllerFactory(): ControllerFactory {
        return buildState()
    }

    override fun requestExecutor(): RequestExecutor {
        val executor = parent.requestExecutor()
        NotNullChecks.fromComponent(executor)
        return executor
    }

    override fun cardWalletManagerProvider(): CardWalletManagerProvider {
        val provider = parent.cardWalletManagerProvider()
        NotNullChecks.fromComponent(provider)
        return provider
    }

    override fun storeFactory(): ContentSlot {
        val storeFactory = parent.storeFactory()
        NotNullChecks.fromComponent(storeFactory)
        return storeFactory
    }

    override fun coroutineScope(): CoroutineScope {
        val scope = parent.coroutineScope()
        NotNullChecks.fromComponent(scope)
        return scope
    }

    override fun analyticsManager(): AnalyticsManager {
        val analytics = parent.analyticsManager()
        NotNullChecks.fromComponent(analytics)
        return analytics
    }

    override fun transferRepository(): TransferRepository2 {
        return router
    }

    override fun recipientStorage(): RecipientStorage {
        return storage
    }

    /**
     * Two checks in order: the provider must pass the component check, then the repository it
     * returns must pass the provides check.
     */
    override fun walletRepository(): WalletRepository2 {
        val provider = parent.cardWalletManagerProvider()
        NotNullChecks.fromComponent(provider)
        val repository = provider.walletRepository()
        NotNullChecks.fromProvides(repository)
        return repository
    }

    override fun cardSource(): CardSource {
        val provider = parent.cardWalletManagerProvider()
        NotNullChecks.fromComponent(provider)
        val source = provider.cardSource()
        NotNullChecks.fromProvides(source)
        return source
    }

    override fun coroutineDispatchers(): CoroutineDispatchers {
        val dispatchers = parent.dispatchers()
        NotNullChecks.fromComponent(dispatchers)
        return dispatchers
    }

    /**
     * Returns the same parent store factory as storeFactory, exposed under the ContentSlot
     * accessor name.
     */
    override fun contentSlot(): ContentSlot {
        val storeFactory = parent.storeFactory()
        NotNullChecks.fromComponent(storeFactory)
        return storeFactory
    }

    override fun transferMagnetCoroutineHolder(): TransferMagnetCoroutineHolder {
        return buildState()
    }

    override fun transferFlowCoordinator(): TransferFlowCoordinator {
        return buildState()
    }

    override fun uiFlowCoordinator(): UiFlowCoordinator {
        return buildState()
    }

    /**
     * Reads the controller from the global ServiceLocator routing navigator, not from the parent
     * component.
     */
    override fun navigationController(): NavigationController {
        val controller = ServiceLocator.routing.navigator.controller
        NotNullChecks.fromProvides(controller)
        return controller
    }

    override fun transferFlowEntry(): TransferFlowEntry {
        return buildState()
    }

    /**
     * Combines the parent's request executor, the global navigator, the shared NavResultWire and a
     * new RouterImpl into a new coordinator.
     */
    fun buildState(): TransferFlowCoordinator {
        val executor = parent.requestExecutor()
        NotNullChecks.fromComponent(executor)
        val navigator = ServiceLocator.routing.navigator
        NotNullChecks.fromProvides(navigator)
        return TransferFlowCoordinator(executor, navigator, _router.get(), RouterImpl())
    }
}
