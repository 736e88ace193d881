/*
 * Holds routes in insertion order without duplicates; removing a route locks on the registry
 * instance.
 */
package uz.myid.android.sdk

import java.util.LinkedHashSet

class RouteRegistry {

    val routes = LinkedHashSet<Route>()

    @Synchronized
    internal fun removeRoute(route: Route){
        routes.remove(route)
    }

}
