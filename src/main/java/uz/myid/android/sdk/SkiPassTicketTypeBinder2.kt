/*
 * Listener that keeps the ticket type button enabled only while the state's filtered ticket types
 * are non-empty.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType

class SkiPassTicketTypeBinder2(val view: TicketTypeViewHolder) :
    ValueListener<Any> {

    var items: List<SkiPassTariffTicketType>? = null

    override fun accept(value: Any) {
        (value as SkiPassVoucherState)
        val newItems = value.filteredTicketTypes
        val oldItems = items
        items = newItems
        // The first value always updates the button; later ones do so only when the list changes.
        if (oldItems == null || newItems != oldItems) {
            view.button.isEnabled = newItems.isNotEmpty()
        }
    }
}
