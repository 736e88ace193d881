/*
 * Converts a walking-ticket age response into a WalkingTicketDataAge model, copying the name, age
 * id, price, route id and ticket type id unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataAge
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.response.data.WalkingTicketDataAgeResponse

class WalkingTicketDataAgeMapper(
    response: WalkingTicketDataAgeResponse,
) : Mapper() {

    override val response: ApiResponse = response

    override fun map(): Any {
        // The cast is needed because the property is typed as ApiResponse. It holds because the
        // constructor only accepts a WalkingTicketDataAgeResponse.
        with(response as WalkingTicketDataAgeResponse) {
            return WalkingTicketDataAge(
                name = name,
                ageId = ageId,
                price = price,
                routeId = routeId,
                ticketTypeId = ticketTypeId
            )
        }
    }
}
