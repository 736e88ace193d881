/*
 * A tariff price entry for one age category, linked by id to a route and a ticket type. The card
 * price may be absent, and the name defaults to null.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean

import uz.myid.android.sdk.ApiResponse

class SkiPassTariffAge(
    val ageId: Long,
    val cardPrice: Long?,
    val price: Long,
    val routeId: Long,
    val ticketTypeId: Long,
    val name: String? = null,
) : ApiResponse
