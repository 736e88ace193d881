/*
 * Groups the tariff's age entries, routes and ticket types as three separate lists, related only
 * through their id fields.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean

import uz.myid.android.sdk.ApiResponse

class SkiPassTariffData(
    val ages: List<SkiPassTariffAge>,
    val routes: List<SkiPassTariffRoute>,
    val ticketTypes: List<SkiPassTariffTicketType>,
) : ApiResponse
