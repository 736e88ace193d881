/*
 * A ticket type keyed by ticketTypeId and linked to a route through routeId, whose name defaults
 * to null.
 */
package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data

data class WalkingTicketDataTicketType(
    override val routeId: Long,
    override val ticketTypeId: Long,
    override val name: String? = null
) : uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.data.WalkingTicketDataTicketType
