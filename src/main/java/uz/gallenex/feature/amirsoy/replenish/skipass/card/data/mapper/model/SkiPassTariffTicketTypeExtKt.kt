/*
 * Adapts a tariff ticket type to the ticket type selector's list item through an anonymous vI2
 * subclass.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.data.mapper.model

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffTicketType
import uz.gallenex.feature.amirsoy.tickettype.selector.data.item.AmirsoyTicketTypeSelectorListItem
import uz.myid.android.sdk.vI2

internal fun SkiPassTariffTicketType.toAmirsoyTicketTypeSelectorListItem(): vI2<SkiPassTariffTicketType, AmirsoyTicketTypeSelectorListItem> =
    object : vI2<SkiPassTariffTicketType, AmirsoyTicketTypeSelectorListItem>() {
        // Only ticketTypeId becomes the id; routeId is dropped, so the item alone no longer shows
        // which route the type was paired with.
        override fun map(): AmirsoyTicketTypeSelectorListItem = AmirsoyTicketTypeSelectorListItem(
            id = ticketTypeId,
            name = name,
        )
    }
