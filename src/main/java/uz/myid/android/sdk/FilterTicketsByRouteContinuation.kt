package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataTicketType

/**
 * Filters a list of ticket types to include only those belonging to the selected route,
 * keeping the first ticket type of each name.
 * If no route is selected, returns no tickets.
 *
 * @param ticketTypes The full list of available tickets.
 * @param selectedRouteId The currently selected route ID.
 * @return A filtered list of tickets matching the selected route, distinct by name.
 */
fun filterTicketsByRoute(
    ticketTypes: List<WalkingTicketDataTicketType>,
    selectedRouteId: Long?,
): List<WalkingTicketDataTicketType> {
    // The route filter runs before deduplication, so a name kept is the first match on the
    // selected route, not the first in the whole list.
    return ticketTypes
        .filter { ticket ->
            val ticketRouteId = ticket.routeId
            when (selectedRouteId) {
                // With no selected route every ticket is dropped, so the result is empty.
                null -> false
                else -> ticketRouteId == selectedRouteId
            }
        }.distinctBy { it.name }
}
