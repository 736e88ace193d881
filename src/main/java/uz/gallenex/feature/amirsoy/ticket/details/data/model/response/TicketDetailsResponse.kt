/*
 * Wraps the ticket entries that arrive under the JSON key content into a list of
 * TicketDetailsItemResponse.
 */
package uz.gallenex.feature.amirsoy.ticket.details.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.myid.android.sdk.AI2

@Serializable
class TicketDetailsResponse(
    @SerialName("content")
    val list: List<TicketDetailsItemResponse>,
) : AI2
