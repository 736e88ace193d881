/*
 * Adapts a tariff route to the route selector's list item type by returning an anonymous vI2
 * subclass.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.mapper.model

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem
import uz.myid.android.sdk.vI2

internal fun SkiPassTariffRoute.toAmirsoyRouteSelectorListItem(): vI2<SkiPassTariffRoute, AmirsoyRouteSelectorListItem> =
    object : vI2<SkiPassTariffRoute, AmirsoyRouteSelectorListItem>() {
        // Each call to map builds a new item from the captured receiver's routeId and name, and a
        // null name passes through unchanged.
        override fun map(): AmirsoyRouteSelectorListItem = AmirsoyRouteSelectorListItem(
            id = routeId,
            name = name,
        )
    }
