/*
 * Sealed route event type with one case, opening a route by Long id.
 */
package uz.myid.android.sdk

sealed interface RouteEvent {
    class OpenRouteById(
        val id: Long,
    ) : RouteEvent
}
