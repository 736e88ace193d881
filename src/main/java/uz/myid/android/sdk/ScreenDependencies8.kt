/*
 * Dependency holder that exposes a Navigator, an AnalyticsManager and a StoreFactory.
 */
package uz.myid.android.sdk

interface ScreenDependencies8 : DependencyHolder {
    fun getNavigator3(): Navigator
    fun getPreferences2(): AnalyticsManager
    fun getDispatcher(): StoreFactory
}
