package uz.myid.android.sdk

import retrofit2.Retrofit

/**
 * What the transfers flow takes from its host: the host's navigation, analytics, store factory and
 * preferences, and the two dependencies of the flow's module.
 */
interface TransactionParentComponent : BaseComponent {
    val navigationController: NavigationController?

    val flowRouter: FlowRouter

    fun getAnalyticsManager(): AnalyticsManager?

    fun getMyIdNavigator(): MyIdNavigator?

    fun getResourceManager(): ResourceManager?

    fun getFeatureConfig(): FeatureConfig?

    fun getStoreFactory(): StoreFactory?

    fun getEncryptedSharedPreferenceFactory(): EncryptedSharedPreferenceFactory?

    fun primaryDependency(): Retrofit

    fun secondaryDependency(): CardRepository2
}

typealias TransactionMainFlowDeps = TransactionParentComponent
