/*
 * A ticket type that belongs to a route through routeId, with a name that defaults to null.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean

import uz.myid.android.sdk.ApiResponse

class SkiPassTariffTicketType(
    val routeId: Long,
    val ticketTypeId: Long,
    val name: String? = null,
) : ApiResponse
