/*
 * Extends DependencyHolder with the store, analytics, config, transfer and card services a
 * component supplies.
 */
package uz.myid.android.sdk

interface DependencyProvider3 : DependencyHolder {
    val storeFactory: StoreFactory
    val analytics: AnalyticsManager
    val config: AppConfig
    val repository: TransferRepository2
    val cardManager: CardManager2
    val holder: AnalyticsHolder
}
