package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * What the international transfers screen takes from the main screen (AppDependencies2): the store factory, the
 * app's analytics, the bank's API, the flags, resources, the session, the user's cards and wallets, the app's
 * preferences and a router.
 */
internal fun intlTransactionsDeps(graph: AppGraph): AppDependencies2 = object : AppDependencies2 {
    private val screenNavigator = ScreenNavigator()

    override fun getRemoteConfig(): FeatureConfig = graph.featureConfig
    override fun getApiClient(): ContentSlot = StoreFactory
    override fun getCacheStore(): AnalyticsManager = AppContainer.getContainer().analytics()
    override fun getKeyStore(): Retrofit = graph.retrofit
    override fun getLocalStorage(): FeatureConfig = graph.featureConfig
    override fun getTokenManager(): ResourceManager = ResourceManager(graph.context)
    override fun getSession(): LegacySessionData = graph.session
    override fun getPreferenceManager(): CardRepository2 = BankCards(graph.mainRepository)
    override fun getSharedPreferences(): SharedPreferences = graph.preferences
    override fun getNavigator(): WalletRepository = BankWallets(graph.mainRepository)
    override fun navigator(): ScreenNavigator = screenNavigator
}
