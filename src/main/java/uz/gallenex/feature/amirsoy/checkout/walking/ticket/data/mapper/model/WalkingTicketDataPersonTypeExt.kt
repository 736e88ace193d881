package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.mapper.model

import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataAge
import uz.myid.android.sdk.Transformer4

/**
 * Returns a Transformer4 that makes an age selector list item from a WalkingTicketDataAge's ageId
 * and name, leaving out its price, routeId and ticketTypeId.
 */
fun WalkingTicketDataAge.toAmirsoyAgeSelectorListItem() =
    Transformer4<WalkingTicketDataAge, AmirsoyAgeSelectorListItem> {
        AmirsoyAgeSelectorListItem(
            ageId,
            name
        )
    }
