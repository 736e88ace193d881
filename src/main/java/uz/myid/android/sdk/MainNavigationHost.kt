/*
 * Joins the listed component interfaces into one host type and adds a navigation controller and a
 * host configuration.
 */
package uz.myid.android.sdk

internal interface MainNavigationHost :
    FeatureComponent,
    BaseComponent,
    ScreenComponent8,
    NavigationHost4,
    StoreComponent,
    RootComponent,
    RecipientPaymentsComponent,
    ResultComponent {
    val router10: NavigationController
    val config: HostConfig
}
