package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData

/*
 * What AppComponent5 (the installment flow's component) is built from: the Dagger double-check
 * under its shrunk name, the flow's router and its factory, and the services its screens ask it for.
 */

/** Dagger's DoubleCheck under its shrunk name: the provider made once and then handed out again. */
object ProviderFactory {
    @JvmStatic
    fun <T> create(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = DoubleCheck.provider(provider)

    @JvmStatic
    fun <T> provider(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = create(provider)
}

/** The process-wide holder of the installment flow's navigator (InstallmentFlowFragment sets it on resume). */
object RouterHolderSingleton {
    val instance = ResultRouter()
}

/** Dagger's factory of the flow's navigator holder: always the process-wide one. */
class ServiceProviderHolder : Factory<ResultRouter> {
    override fun get(): ResultRouter = RouterHolderSingleton.instance

    object InstanceHolder {
        @JvmField
        val INSTANCE = ServiceProviderHolder()
    }
}

/** Dagger's factory of the flow's router, from the flow navigator, the result wire and the navigator holder. */
class InstallmentRouterFactory(
    val navigatorProvider: dagger.internal.Provider<Any>,
    val wireProvider: dagger.internal.Provider<NavResultWire>,
    val holderProvider: dagger.internal.Provider<ResultRouter>,
    val flags: Int,
) : Factory<InstallmentRouter> {
    override fun get(): InstallmentRouter =
        InstallmentRouterImpl(navigatorProvider.get() as InstallmentFlowNavigator, wireProvider.get(), holderProvider.get().router)
}

/** The services AppComponent5 hands to the flow's screens, under the names its getters carry. */
interface InstallmentServices5 {
    fun getSessionStore(): InstallmentRouter
    fun getPaymentStore(): InstallmentRouter
    fun getSessionConfig(): InstallmentFlowNavigator
    fun getAccountStore(): ViewEventListener
    fun getTransferStore(): InstallmentRouter
    fun getCardStore(): InstallmentRouter
    fun getProfileStore(): InstallmentRouter
    fun getNotificationStore(): InstallmentNavigator
    fun getSettingsStore(): InstallmentRouter
    fun getDeviceInfo(): ContentSlot
    fun getNetworkConfig(): AnalyticsManager
    fun getRetrofit(): Retrofit
    fun getLoanStore(): InstallmentNavigator2
    fun getCryptoProvider(): LanguageManager
    fun getLocaleStore(): InstallmentRouter
    fun getOkHttpClient(): CoroutineDispatchers
    fun getAnalytics(): ResourceManager
    fun getLegacySession(): LegacySessionData
    fun getRepository(): ResultRouter
    fun getFormStore(): InstallmentRouter
    fun getMerchantStore(): ResultCallback9
    fun getCoroutineScope(): CardRepository2
    fun getPreferences(): SharedPreferences
    fun getDefaultPreferences(): SharedPreferences
    fun getBillingStore(): BottomSheetNavigator
    fun getDocumentStore(): ModelConsumer
    fun getHistoryStore(): Dismissible
    fun getEncryptedPreferenceFactory(): EncryptedPrefsFactory
    fun getTemplateStore(): InstallmentRouter
    fun getQrStore(): ScreenCallbacks5
    fun getSessionData(): LegacySessionData
    fun getContactStore(): InstallmentNavigator4
    fun getCurrencyStore(): ActionCallback4
    fun getVerificationStore(): EventListener4
    fun getDispatcher(): NavResultWire
    fun getTransactionStore(): InstallmentRouter
    fun getApplicationContext(): Context
}

/* AppDependencies6's properties under the getter names AppComponent5 reads them by. */
fun AppDependencies6.getApplicationContext(): Context = applicationContext
fun AppDependencies6.getTokenProvider(): ResourceManager = tokenProvider
fun AppDependencies6.getSettings(): LanguageManager = settings
fun AppDependencies6.getBinding(): CoroutineDispatchers = binding
fun AppDependencies6.getPreferences2(): AnalyticsManager = preferences2
fun AppDependencies6.getStorage(): CardRepository2 = storage
fun AppDependencies6.getRouter(): Retrofit = router
fun AppDependencies6.getRouter4(): InstallmentFlowNavigator = router4
fun AppDependencies6.getResources(): EncryptedPrefsFactory = resources
fun AppDependencies6.getLegacySession(): LegacySessionData = legacySession
fun AppDependencies6.getDispatcher(): ContentSlot = dispatcher

/** The encrypted preference factory's store of the given name. */
fun EncryptedPrefsFactory.getPreferences(name: String): SharedPreferences = create(name)
