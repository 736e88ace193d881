/*
 * Holds the age, route and ticket type lists as plain data values, implementing the same-named
 * interface from the data package.
 */
package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data

data class WalkingTicketData(
    override val ages: List<WalkingTicketDataAge>,
    override val routes: List<WalkingTicketDataRoute>,
    override val ticketTypes: List<WalkingTicketDataTicketType>
) : uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.data.WalkingTicketData
