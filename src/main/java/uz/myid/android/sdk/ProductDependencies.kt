package uz.myid.android.sdk

/**
 * Exposes these objects to product screens through the component.
 */
interface ProductDependencies : BaseComponent {

    fun getSessionStore(): ResourceManager

    fun getAnalytics(): AnalyticsManager

    fun getErrorHandler(): CardRepository2

    fun getPreferences(): ContentSlot

    fun getNavigator(): AppNavigator

    fun getConfig(): ScreenProvider

    fun getResourceProvider(): FeatureConfig

    fun getNetworkClient(): RetrofitBuilder

}
