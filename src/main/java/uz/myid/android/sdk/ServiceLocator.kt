/*
 * Extends BaseComponent with six read-only dependencies for implementers to supply, such as
 * AnalyticsManager and FeatureConfig.
 */
package uz.myid.android.sdk

internal interface ServiceLocator : BaseComponent {
    val router: ContentSlot

    val analytics: AnalyticsManager

    val sessionStore: ScreenCallbacks2

    val preferences: FeatureConfig

    val networkClient: CardRepository2

    val resourceProvider: CreditRepository
}
