/*
 * Declares the five dependencies that a detail screen component exposes, on top of BaseComponent.
 */
package uz.myid.android.sdk

interface DetailDependencies : BaseComponent {

    val navigator: ContentSlot

    val analytics: AnalyticsManager

    val network: CardRepository2

    val storage: WalletRepository

    val config: AppConfig
}
