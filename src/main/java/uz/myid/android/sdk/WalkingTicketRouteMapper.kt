/*
 * Converts a walking-ticket route response into a WalkingTicketDataRoute by copying its routeId
 * and name.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataRoute
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.response.data.WalkingTicketDataRouteResponse

internal class WalkingTicketRouteMapper(
    response: WalkingTicketDataRouteResponse
) : Mapper() {

    private val networkTo: NetworkTo = response

    override fun map(): Any {
        // The cast cannot fail, because networkTo is only ever set to the constructor's response.
        val value = networkTo as WalkingTicketDataRouteResponse
        val routeId = value.routeId
        val name = value.name
        return WalkingTicketDataRoute(routeId, name)
    }
}
