/*
 * Dependency-injection component for the installment flow that meets the InstallmentServices5 and
 * InstallmentComponent contracts. Each getter either forwards to the AppDependencies6 passed in or
 * resolves from one of two providers built at construction. Most store getters return
 * serviceProvider.get() under differing interface types, so the object built by
 * InstallmentRouterFactory is used in many roles. configProvider backs getDispatcher and is also
 * handed to that factory, while delegateProvider reads the flow navigator from the dependencies.
 * The providers must initialize in their declared order because serviceProvider uses both earlier
 * ones.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData

class AppComponent5(override val dependencies: AppDependencies6) : InstallmentServices5, InstallmentComponent {

    /**
     * Wraps the dependencies so the router factory can pull the flow navigator through getRouter4
     * when it asks, instead of receiving it as a value.
     */
    val delegateProvider = DelegateProvider(dependencies)

    /**
     * Built from a shared factory instance; getDispatcher reads this provider, and the router
     * factory below receives it as well.
     */
    val configProvider = ProviderFactory.create(
        NavResultWireFactory.InstanceHolder.INSTANCE,
    )

    /**
     * Declared after delegateProvider and configProvider because its factory takes both; Kotlin
     * runs property initializers top to bottom, so moving it above them would pass nulls.
     */
    val serviceProvider = ProviderFactory.create(
        InstallmentRouterFactory(
            delegateProvider,
            configProvider,
            ServiceProviderHolder.InstanceHolder.INSTANCE,
            0,
        ),
    )

    /**
     * Like most store getters below, returns whatever serviceProvider yields, here typed as
     * InstallmentRouter.
     */
    override fun getSessionStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getPaymentStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    /**
     * Unlike the store getters, this reads the navigator straight from the dependencies;
     * DelegateProvider reads the same getRouter4 value for the router factory.
     */
    override fun getSessionConfig(): InstallmentFlowNavigator {
        return dependencies.getRouter4()
    }

    /**
     * The same provider result is returned here as a ViewEventListener; other getters return it as
     * InstallmentNavigator, ModelConsumer, Dismissible and further types.
     */
    override fun getAccountStore(): ViewEventListener {
        return serviceProvider.get()
    }

    override fun getTransferStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getCardStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getProfileStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getNotificationStore(): InstallmentNavigator {
        return serviceProvider.get()
    }

    override fun getSettingsStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getDeviceInfo(): ContentSlot {
        return dependencies.getDispatcher()
    }

    override fun getNetworkConfig(): AnalyticsManager {
        return dependencies.getPreferences2()
    }

    override fun getRetrofit(): Retrofit {
        return dependencies.getRouter()
    }

    override fun getLoanStore(): InstallmentNavigator2 {
        return serviceProvider.get()
    }

    override fun getCryptoProvider(): LanguageManager {
        return dependencies.getSettings()
    }

    override fun getLocaleStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getOkHttpClient(): CoroutineDispatchers {
        return dependencies.getBinding()
    }

    override fun getAnalytics(): ResourceManager {
        return dependencies.getTokenProvider()
    }

    override fun getLegacySession(): LegacySessionData {
        return dependencies.getLegacySession()
    }

    /**
     * Comes from a process-wide singleton holder rather than this component's providers, so all
     * component instances share it; resultListener exposes the same object.
     */
    override fun getRepository(): ResultRouter {
        return RouterHolderSingleton.instance
    }

    override fun getFormStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getMerchantStore(): ResultCallback9 {
        return serviceProvider.get()
    }

    override fun getCoroutineScope(): CardRepository2 {
        return dependencies.getStorage()
    }

    /**
     * Opens the preference store named ANOR_PREFERENCES through the factory that
     * getEncryptedPreferenceFactory also returns.
     */
    override fun getPreferences(): SharedPreferences {
        val preferenceFactory = dependencies.getResources()

        return preferenceFactory.getPreferences("ANOR_PREFERENCES")
    }

    /**
     * Delegates to getPreferences, so default and named preferences resolve to the same store
     * name.
     */
    override fun getDefaultPreferences(): SharedPreferences {
        return getPreferences()
    }

    override fun getBillingStore(): BottomSheetNavigator {
        return serviceProvider.get()
    }

    override fun getDocumentStore(): ModelConsumer {
        return serviceProvider.get()
    }

    override fun getHistoryStore(): Dismissible {
        return serviceProvider.get()
    }

    override fun getEncryptedPreferenceFactory(): EncryptedPrefsFactory {
        return dependencies.getResources()
    }

    override fun getTemplateStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getQrStore(): ScreenCallbacks5 {
        return serviceProvider.get()
    }

    /**
     * Same source as getLegacySession; both members resolve to the dependency's legacy session.
     */
    override fun getSessionData(): LegacySessionData {
        return dependencies.getLegacySession()
    }

    override fun getContactStore(): InstallmentNavigator4 {
        return serviceProvider.get()
    }

    override fun getCurrencyStore(): ActionCallback4 {
        return serviceProvider.get()
    }

    override fun getVerificationStore(): EventListener4 {
        return serviceProvider.get()
    }

    /**
     * Served from configProvider, the same provider passed into the router factory.
     */
    override fun getDispatcher(): NavResultWire {
        return configProvider.get()
    }

    override fun getTransactionStore(): InstallmentRouter {
        return serviceProvider.get()
    }

    override fun getApplicationContext(): Context {
        return dependencies.getApplicationContext()
    }

    /** The installment flow's router: the one object every store getter above returns. */
    override val router: InstallmentRouter
        get() = serviceProvider.get()

    /** The flow's navigator holder, shared process-wide (see getRepository). */
    override val resultListener: Any
        get() = getRepository()

    class DelegateProvider(
        val sessionProvider: AppDependencies6,
    ) : Provider<Any> {

        // Reads from the dependencies on every call and keeps nothing itself.
        override fun get(): Any {
            return sessionProvider.getRouter4()
        }
    }
}
