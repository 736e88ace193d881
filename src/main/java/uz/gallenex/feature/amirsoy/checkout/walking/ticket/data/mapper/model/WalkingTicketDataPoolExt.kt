package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.mapper.model

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataRoute
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem
import uz.myid.android.sdk.Transformer4

/**
 * Returns a Transformer4 that makes a route selector list item from a WalkingTicketDataRoute's
 * routeId and name, passing a null name through unchanged.
 */
fun WalkingTicketDataRoute.toAmirsoyRouteSelectorListItem() =
    Transformer4<WalkingTicketDataRoute, AmirsoyRouteSelectorListItem> {
        AmirsoyRouteSelectorListItem(
            routeId,
            name
        )
    }
