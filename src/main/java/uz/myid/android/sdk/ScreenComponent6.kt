/*
 * Component contract that adds six read-only dependencies to BaseComponent: store, effects,
 * dispatcher, resources, navigator and router.
 */
package uz.myid.android.sdk

internal interface ScreenComponent6 : BaseComponent {
    val store: StoreFactory
    val effects: FeatureConfig
    val dispatcher: AnalyticsHolder
    val resources: ResourceProvider
    val navigator: SdkCallbacks
    val router: AnalyticsManager
}
