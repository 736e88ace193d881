/*
 * Adapts an AppDependencies2 into a NavigableScreen: every getter forwards straight to the
 * delegate, and router builds the international transactions store wrapper from those same
 * dependencies. router has no backing field, so each read builds a new RestService, repository,
 * request executor, wallet helper and analytics handler. Callers that need a single instance
 * should read it once and keep it.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import java.util.Collections
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.international.transactions.data.rest.RestService
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.FeatureConfig as RemoteConfig

class DelegatingComponent(val delegate: AppDependencies2) : NavigableScreen {
    override val router: StoreWrapper6 get() {
        val dependency = delegate
        val tokenManager = dependency.getTokenManager()
        // The Retrofit instance returned by getKeyStore creates the RestService implementation.
        // The result goes through NullChecks.checkNotNull before anything uses it.
        val restService = dependency.getKeyStore().create(RestService::class.java)
        NullChecks.checkNotNull(restService)
        // The request executor is wrapped in a one-element immutable set. Shared preferences are
        // fetched from the delegate twice: once for the executor and once for the wallet helper.
        return StoreWrapper6(
            Collections.singleton(
                InternationalTransactionsRequestExecutor(
                    tokenManager,
                    InternationalTransactionsRepository(restService),
                    dependency.getSharedPreferences(),
                    dependency.getSession(),
                    dependency.getLocalStorage(),
                    WalletHelper(
                        dependency.getPreferenceManager(),
                        dependency.getNavigator(),
                        dependency.getSharedPreferences()
                    )
                )
            ),
            TransactionAnalyticsHandler2(dependency.getCacheStore()),
            dependency.getApiClient()
        )
    }

    override fun getRemoteConfig(): RemoteConfig = delegate.getRemoteConfig()

    override fun getApiClient(): ContentSlot = delegate.getApiClient()

    override fun getCacheStore(): AnalyticsManager = delegate.getCacheStore()

    override fun getKeyStore(): Retrofit = delegate.getKeyStore()

    override fun getLocalStorage(): FeatureConfig = delegate.getLocalStorage()

    override fun getTokenManager(): ResourceManager = delegate.getTokenManager()

    override fun getSession(): LegacySessionData = delegate.getSession()

    override fun getPreferenceManager(): CardRepository2 = delegate.getPreferenceManager()

    override fun getSharedPreferences(): SharedPreferences = delegate.getSharedPreferences()

    override fun getNavigator(): WalletRepository = delegate.getNavigator()

    override fun navigator(): ScreenNavigator = delegate.navigator()
}
