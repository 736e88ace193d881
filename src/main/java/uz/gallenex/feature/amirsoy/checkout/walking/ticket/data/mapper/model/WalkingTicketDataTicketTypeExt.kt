package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.mapper.model

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataTicketType
import uz.gallenex.feature.amirsoy.tickettype.selector.data.item.AmirsoyTicketTypeSelectorListItem
import uz.myid.android.sdk.Transformer4

/**
 * Returns a Transformer4 that makes a ticket type selector list item from a
 * WalkingTicketDataTicketType's ticketTypeId and name, and its routeId is not carried into the
 * item.
 */
fun WalkingTicketDataTicketType.toAmirsoyTicketTypeSelectorListItem() =
    Transformer4<WalkingTicketDataTicketType, AmirsoyTicketTypeSelectorListItem> {
        AmirsoyTicketTypeSelectorListItem(
            ticketTypeId,
            name
        )
    }
