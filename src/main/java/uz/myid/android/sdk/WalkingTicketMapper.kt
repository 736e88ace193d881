/*
 * Converts a ticket response into WalkingTicketData by passing each age, route and ticket-type
 * entry through its own mapper.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketData
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.response.data.WalkingTicketDataResponse

class WalkingTicketMapper(
    val response: WalkingTicketDataResponse
) : Mapper() {

    /**
     * The three lists map independently and keep their order. An empty input list gives an empty
     * output list.
     */
    override fun map(): WalkingTicketData =
        response.let { data ->
            WalkingTicketData(
                data.ages.map { WalkingTicketDataAgeMapper(it).map() },
                data.routes.map { WalkingTicketRouteMapper(it).map() },
                data.ticketTypes.map { WalkingTicketDataTicketTypeMapper(it).map() }
            )
        }
}
