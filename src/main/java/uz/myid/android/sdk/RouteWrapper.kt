/*
 * Adapts a fixed ScreenRoute to RouteHolder and returns the route given at construction.
 */
package uz.myid.android.sdk

internal class RouteWrapper(private val route: ScreenRoute) : RouteHolder() {
    override fun getRoute(): ScreenRoute = route
}
