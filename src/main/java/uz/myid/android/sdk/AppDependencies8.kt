/*
 * Declares a component that, on top of BaseComponent, hands out nine dependencies, including the
 * Retrofit instance returned by getPreferences.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

interface AppDependencies8 : BaseComponent {
    fun getNavigator(): ContentSlot
    fun getAnalytics(): AnalyticsManager
    fun getPreferences(): Retrofit
    fun getResources(): LanguageManager
    fun getNetwork2(): FeatureConfig
    fun getStorage2(): ResourceManager
    fun getNetwork(): CardRepository2
    fun getStorage(): WalletRepository
    fun getLogger(): TransactionListener2
}
