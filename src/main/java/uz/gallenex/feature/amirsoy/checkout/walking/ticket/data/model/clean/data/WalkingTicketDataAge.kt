/*
 * An age option with its price, tied to a route and a ticket type by their ids, whose name
 * defaults to null.
 */
package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data

data class WalkingTicketDataAge(
    override val name: String? = null,
    override val ageId: Long,
    override val price: Long,
    override val routeId: Long,
    override val ticketTypeId: Long
) : uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.data.WalkingTicketDataAge
