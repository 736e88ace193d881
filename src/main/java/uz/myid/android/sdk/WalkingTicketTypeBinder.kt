/*
 * Shows a route item's ticket type in a row, skipping redraws when the type is unchanged.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataRoute

class WalkingTicketTypeBinder(val binding: RouteItemBinding) : ValueListener {

    var ticketType: WalkingTicketDataRoute? = null

    override fun accept2(model: Any) {
        val item = model as RouteItem
        val newTicketType = item.route
        val oldTicketType = ticketType
        ticketType = newTicketType

        // Example: route A, then A again, skips the redraw; A then null redraws and hides the row;
        // null then null redraws both times.
        if (oldTicketType != null && newTicketType == oldTicketType) return

        with(binding) {
            typeNameText.text = newTicketType?.name
            containerTicketType.visibility = if (newTicketType != null) View.VISIBLE else View.GONE
        }
    }
}
