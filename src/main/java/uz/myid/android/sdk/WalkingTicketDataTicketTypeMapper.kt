/*
 * Maps a ticket type response into the clean model by copying route id, ticket type id and name.
 * Each map() call reads the response held since construction. The arguments are positional, so
 * their order must match the model's constructor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataTicketType
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.response.data.WalkingTicketDataTicketTypeResponse

internal class WalkingTicketDataTicketTypeMapper(
    private val response: WalkingTicketDataTicketTypeResponse,
) : ResponseMapper<WalkingTicketDataTicketType>() {

    override fun map(): WalkingTicketDataTicketType {
        return WalkingTicketDataTicketType(
            response.routeId,
            response.ticketTypeId,
            response.name
        )
    }
}
