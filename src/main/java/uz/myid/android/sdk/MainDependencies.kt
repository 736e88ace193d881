/*
 * Declares the navigation, state store, analytics and language services that a main component
 * provides.
 */
package uz.myid.android.sdk

interface MainDependencies : BaseComponent {

    val navigationHost: NavigationHost
    val stateStore: StoreFactory
    val analyticsManager: AnalyticsManager
    val preferences: LanguageManager
}
