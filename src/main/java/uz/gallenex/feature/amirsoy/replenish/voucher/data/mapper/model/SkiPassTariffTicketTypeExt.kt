/*
 * Adapts a ski-pass tariff ticket type into a lazily built item for the ticket type selector list.
 * The returned Transformer4 reads the captured ticket type when map() runs.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.mapper.model

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType
import uz.gallenex.feature.amirsoy.tickettype.selector.data.item.AmirsoyTicketTypeSelectorListItem
import uz.myid.android.sdk.Transformer4

// The list item is built only when map() is called.
fun SkiPassTariffTicketType.toAmirsoyTicketTypeSelectorListItem(): Transformer4<SkiPassTariffTicketType, AmirsoyTicketTypeSelectorListItem> {
    // Needed because this inside the anonymous object refers to the object, not the ticket type.
    val type = this
    return object : Transformer4<SkiPassTariffTicketType, AmirsoyTicketTypeSelectorListItem>() {
        override fun map(): AmirsoyTicketTypeSelectorListItem {
            // The ticket type's routeId is not copied, so the item no longer records which route
            // it belongs to.
            return AmirsoyTicketTypeSelectorListItem(
                id = type.ticketTypeId,
                name = type.name
            )
        }
    }
}
