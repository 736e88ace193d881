/*
 * Serves as a dependency container that answers each ServiceContract request in one of two ways:
 * it forwards to the parent AppComponent, or it returns the navigator built in init. Every
 * navigator and listener request is served by navigatorProvider.get(). Its FeatureNavigator result
 * is returned directly under each of those interface types, so FeatureNavigator must be a subtype
 * of all of them for this to compile. Parent-backed results pass through NullChecks before being
 * returned. navigatorProvider depends on the two provider fields declared above init.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit

class AppComponentImpl(
    val parent: AppComponent,
) : ServiceContract {
    val serviceProvider = ServiceProvider(parent)
    /**
     * Built from NavResultWireFactory's shared holder instance and handed to NavigatorFactory in
     * init.
     */
    val navResultWireProvider: InstanceProvider<NavResultWire> =
        ProviderFactory.scoped(NavResultWireFactory.InstanceHolder.INSTANCE)
    val navigatorProvider: InstanceProvider<FeatureNavigator>

    /**
     * Returns the FeatureNavigator typed as VoucherNavigator, and the other navigator overrides
     * reuse the same provider.
     */
    override fun voucherNavigator(): VoucherNavigator = navigatorProvider.get()

    override fun entryNavigator(): EntryNavigator = navigatorProvider.get()

    override fun actionCallbacks(): ActionCallbacks = navigatorProvider.get()

    override fun detailsNavigator(): DetailsNavigator = navigatorProvider.get()

    override fun listNavigator(): ListNavigator = navigatorProvider.get()

    override fun orderNavigator(): OrderNavigator = navigatorProvider.get()

    override fun statusNavigator(): StatusNavigator = navigatorProvider.get()

    override fun flowRouter(): FlowRouter = navigatorProvider.get()

    /**
     * Forwards the parent's value after requireFromComponent, the pattern the other parent-backed
     * overrides below also follow.
     */
    override fun cardSelectContract(): CardSelectContract =
        parent.cardSelectContract().also { NullChecks.requireFromComponent(it) }

    override fun contentSlot(): ContentSlot =
        parent.contentSlot().also { NullChecks.requireFromComponent(it) }

    override fun analyticsManager(): AnalyticsManager =
        parent.analyticsManager().also { NullChecks.requireFromComponent(it) }

    override fun retrofit(): Retrofit =
        parent.retrofit().also { NullChecks.requireFromComponent(it) }

    override fun languageManager(): LanguageManager =
        parent.languageManager().also { NullChecks.requireFromComponent(it) }

    override fun homeNavigator(): HomeNavigator = navigatorProvider.get()

    override fun dispatchers(): CoroutineDispatchers =
        parent.dispatchers().also { NullChecks.requireFromComponent(it) }

    override fun featureConfig(): FeatureConfig =
        parent.featureConfig().also { NullChecks.requireFromComponent(it) }

    override fun resourceManager(): ResourceManager =
        parent.resourceManager().also { NullChecks.requireFromComponent(it) }

    override fun timestampListener(): TimestampListener = navigatorProvider.get()

    override fun eventListener(): EventListener3 = navigatorProvider.get()

    override fun resultNavigator(): ResultNavigator = navigatorProvider.get()

    override fun secondaryNavigator(): SecondaryNavigator = navigatorProvider.get()

    override fun timeListener(): TimeListener = navigatorProvider.get()

    /**
     * Reads state from FeatureModule.Defaults instead of the parent, so it is checked with
     * requireFromProvides.
     */
    override fun componentState(): ComponentState =
        FeatureModule.Defaults.INSTANCE.holder.state.also { NullChecks.requireFromProvides(it) }

    override fun paymentDetailNavigator(): PaymentDetailNavigator = navigatorProvider.get()

    override fun stateHolder(): StateHolder4 = navigatorProvider.get()

    override fun rootNavigator(): RootNavigator = navigatorProvider.get()

    /**
     * Each call asks the parent for the encrypted factory, null-checks the factory, then creates
     * preferences under a fixed name.
     */
    override fun sharedPreferences(): SharedPreferences =
        parent.encryptedSharedPreferenceFactory()
            .also { NullChecks.requireFromComponent(it) }
            .create("ANOR_PREFERENCES")

    override fun mainRouter(): MainRouter = navigatorProvider.get()

    override fun modalNavigator(): ModalNavigator = navigatorProvider.get()

    override fun encryptedSharedPreferenceFactory(): EncryptedSharedPreferenceFactory =
        parent.encryptedSharedPreferenceFactory().also { NullChecks.requireFromComponent(it) }

    override fun analytics(): AnalyticsManager =
        parent.analyticsManager().also { NullChecks.requireFromComponent(it) }

    override fun pickerNavigator(): PickerNavigator = navigatorProvider.get()

    /**
     * Kotlin runs initializers and init blocks in declaration order, so serviceProvider and
     * navResultWireProvider already exist when NavigatorFactory receives them.
     */
    init {
        val routerFactory = ScreenRouterFactory.InstanceHolder.INSTANCE
        navigatorProvider =
            ProviderFactory.scoped(NavigatorFactory(serviceProvider, navResultWireProvider, routerFactory, 0))
    }

    /**
     * Lets NavigatorFactory pull a CardSelectContract from the parent on each get, with the same
     * null check as cardSelectContract().
     */
    class ServiceProvider(
        val parent: AppComponent
    ) : InstanceProvider<CardSelectContract> {
        override fun get(): CardSelectContract =
            parent.cardSelectContract().also { NullChecks.requireFromComponent(it) }
    }
}
