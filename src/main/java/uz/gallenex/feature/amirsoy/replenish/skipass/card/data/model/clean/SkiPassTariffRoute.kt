/*
 * A route id with a name that defaults to null.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean

import uz.myid.android.sdk.AI2

data class SkiPassTariffRoute(
    val routeId: Long,
    val name: String? = null,
) : AI2
