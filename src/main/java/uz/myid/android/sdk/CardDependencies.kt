/*
 * Declares the dependencies a card feature needs from its host: card wallet access, a store
 * factory, analytics, a coroutine scope, configuration, resources, recipient picking and a card
 * source.
 */
package uz.myid.android.sdk

interface CardDependencies : BaseComponent {
    fun cardWalletManagerProvider(): CardWalletManagerProvider

    fun storeFactory(): ContentSlot

    fun analyticsManager(): AnalyticsManager

    fun coroutineScope(): CoroutineScope

    fun featureConfig(): FeatureConfig

    fun resourceProvider(): ResourceProvider

    fun recipientPicker(): RecipientPicker

    fun cardSource(): CardSource
}
