/*
 * Holds the tariff answer as a success flag, a message and an optional data block. Every field has
 * a default, so absent keys keep those values. Readers must treat a null data block, or any null
 * list inside it, as absent.
 */
package uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.response.data

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataAge
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataRoute
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.clean.data.WalkingTicketDataTicketType

/** The resort's walking-ticket tariffs of a day (WalkingTicketApi's answer), read by Gson. */
class WalkingTicketDataResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: Data? = null,
) {
    /**
     * The three lists use the clean models' types, so no further mapping step is needed.
     */
    class Data(
        val ages: List<WalkingTicketDataAge>? = null,
        val routes: List<WalkingTicketDataRoute>? = null,
        val ticketTypes: List<WalkingTicketDataTicketType>? = null,
    )
}
