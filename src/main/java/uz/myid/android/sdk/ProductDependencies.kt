/*
 * Dependencies exposed on top of BaseComponent, including a shared Retrofit instance; config is
 * the only nullable one.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

interface ProductDependencies : BaseComponent {

    val sessionStore: ResourceManager

    val analytics: AnalyticsManager

    val errorHandler: CardRepository2

    val preferences: StoreFactory

    val navigator: TransactionsNavigator

    val config: ScreenProvider?

    val resourceProvider: FeatureConfig

    val networkClient: Retrofit

}
