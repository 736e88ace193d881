/*
 * Flat ticket details value; only the ticket number is required, and every other field may be
 * null.
 */
package uz.gallenex.feature.amirsoy.ticket.details.data.model

import uz.myid.android.sdk.AI2

data class TicketDetails(
    val personType: String?,
    val route: String?,
    val ticketNumber: String,
    val ticketTypeName: String?,
    val qrCode: String?,
    val validFrom: String?,
) : AI2
