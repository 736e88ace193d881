/*
 * Builds a TicketDetails from a ticket response by copying fields across and joining four number
 * parts into one slash-separated ticket number. It also formats the valid-from date with the
 * caller's locale.
 */
package uz.gallenex.feature.amirsoy.ticket.details.data.mapper.model

import java.util.Locale
import uz.gallenex.feature.amirsoy.ticket.details.data.model.TicketDetails
import uz.gallenex.feature.amirsoy.ticket.details.data.model.response.TicketDetailsItemResponse
import uz.myid.android.sdk.Mapper

/**
 * This returns a Mapper object, and the TicketDetails is only built when map() is called on it,
 * not when this function runs.
 */
internal fun TicketDetailsItemResponse.toTicketDetails(
    currentLanguage: Locale
) = object : Mapper<TicketDetailsItemResponse, TicketDetails>() {
    override fun map(): TicketDetails {
        return TicketDetails(
            personType = personTypeName,
            route = ticketRoute,
            ticketNumber = "${projectNumber}/$ticketPosNumber/$ticketSerialNumber" + "/${unicodeNumber}",
            ticketTypeName = ticketTypeName,
            qrCode = qrCode,
            validFrom = validFromDate.format(currentLanguage)
        )
    }
}
