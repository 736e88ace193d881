/*
 * A route keyed by routeId, with a name that defaults to null when omitted.
 */
package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data

data class WalkingTicketDataRoute(
    override val routeId: Long,
    override val name: String? = null
) : uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.data.WalkingTicketDataRoute
