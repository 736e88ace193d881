/*
 * Adapts a ski-pass tariff route into a lazily built item for the route selector list, using the
 * same capture-then-map pattern as the age and ticket type mappers.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.mapper.model

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem
import uz.myid.android.sdk.Transformer4

// The list item is built only when map() is called.
fun SkiPassTariffRoute.toAmirsoyRouteSelectorListItem(): Transformer4<SkiPassTariffRoute, AmirsoyRouteSelectorListItem> {
    // Captured because this inside the object below would mean the object, not the route.
    val route = this
    return object : Transformer4<SkiPassTariffRoute, AmirsoyRouteSelectorListItem>() {
        override fun map(): AmirsoyRouteSelectorListItem {
            // The route id becomes the item id, and the nullable name is passed through unchanged.
            return AmirsoyRouteSelectorListItem(
                id = route.routeId,
                name = route.name
            )
        }
    }
}
