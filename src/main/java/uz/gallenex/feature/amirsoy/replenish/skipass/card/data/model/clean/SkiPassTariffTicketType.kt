/*
 * A ticket type id paired with a route id and nullable name.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean

import uz.myid.android.sdk.AI2

data class SkiPassTariffTicketType(
    val routeId: Long,
    val ticketTypeId: Long,
    val name: String? = null,
) : AI2
