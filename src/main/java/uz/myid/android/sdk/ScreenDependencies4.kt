/*
 * Dependency contract for a screen that merges eight dependency groups and also supplies a
 * navigation controller and a screen config.
 */
package uz.myid.android.sdk

internal interface ScreenDependencies4 :
    ScreenBaseDependencies,
    SessionDependencies,
    StorageDependencies,
    NetworkDependencies,
    AnalyticsDependencies,
    ResourceDependencies,
    ScreenRouterDependencies,
    NavigationDependencies {

    fun navigationController(): NavigationController
    fun screenConfig(): ScreenConfig
}
