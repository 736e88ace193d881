/*
 * A tariff age price, keyed by age, route and ticket type ids.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean

import uz.myid.android.sdk.AI2

data class SkiPassTariffAge(
    val ageId: Long,
    val price: Long,
    val routeId: Long,
    val ticketTypeId: Long,
    val name: String? = null,
) : AI2
