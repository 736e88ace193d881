/*
 * Converts the one SkiPassTariffTicketTypeResponse held at construction into a
 * SkiPassTariffTicketType by copying ticketTypeId, routeId and name field for field.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.response.SkiPassTariffTicketTypeResponse

internal class SkiPassTariffMapper2(
    private val response: SkiPassTariffTicketTypeResponse,
) : Mapper<SkiPassTariffTicketTypeResponse, SkiPassTariffTicketType>() {
    /**
     * Takes no argument and builds a new object on each call, always from the same stored
     * response.
     */
    override fun map(): SkiPassTariffTicketType {
        return SkiPassTariffTicketType(
            ticketTypeId = response.ticketTypeId,
            routeId = response.routeId,
            name = response.name
        )
    }
}
