/*
 * Extends a long list of dependency and provider interfaces, so one object can be passed wherever
 * any of them is needed. On top of those it declares getters for a session store (typed
 * ScreenNavigator), the legacy card wallet database, a router and a navigator holder. It also
 * narrows two inherited members to specific return types.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.impl.db.LegacyCardWalletDatabase

public interface AppComponent :
    SessionProvider2,
    BaseComponent,
    AppComponent4,
    CoreDependencies,
    AppDependencies6,
    CommonDependencies,
    SharedDependencies,
    GlobalDependencies,
    HostProvider,
    SdkDependencies4,
    Provider2,
    RootDependencies,
    PaymentRecipientKey,
    PlatformDependencies,
    RuntimeDependencies,
    HostComponent,
    ServiceDependencies,
    DataDependencies,
    FlowMarker,
    DomainDependencies,
    CardDependencies,
    ScreenComponents,
    UiDependencies,
    ScreenBindings,
    StateHolder7,
    UtilityDependencies,
    ScreenModel,
    InfraDependencies,
    SdkDependencies,
    SystemDependencies,
    SessionAppContract,
    ExternalDependencies,
    ScreenDependencies14,
    IntegrationDependencies,
    ParentDependencies,
    ScreenStateProvider6,
    ScreenComponent2,
    ScreenRouter,
    UpstreamDependencies,
    InheritedDependencies,
    StorageProvider,
    HostedDependencies,
    ProvidedDependencies,
    ReviewHost,
    ExposedDependencies,
    ExportedDependencies {
    public fun getSessionStore(): ScreenNavigator

    public fun getLegacyCardWalletDatabase(): LegacyCardWalletDatabase

    public fun getRouter(): AppRouter

    public fun getNavigatorHolder(): ResultListener4

    /**
     * Overrides a getResources inherited from one of the super-interfaces so that it returns a
     * RepositoryHolder.
     */
    public override fun getResources(): RepositoryHolder

    public override fun provideSessionRepository(): NavResultWire
}
