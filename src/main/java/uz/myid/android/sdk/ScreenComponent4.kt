/*
 * Dependency interface extending BaseComponent that supplies routing, resources, analytics, error
 * handling and dispatchers to screens.
 */
package uz.myid.android.sdk

interface ScreenComponent : BaseComponent {
    fun screenRouter(): ScreenRouter

    fun resourceProvider(): ResourceProvider

    fun analyticsTracker(): AnalyticsTracker

    fun errorHandler(): ErrorHandler

    fun dispatcherProvider(): DispatcherProvider
}
