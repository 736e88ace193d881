package uz.myid.android.sdk

/**
 * Navigation event carrying the numeric id of the route to open.
 */
internal sealed interface RouteEvent {
    class OpenRouteById(
        val id: Long,
    ) : RouteEvent
}
