/*
 * Describes one ticket entry decoded with kotlinx.serialization, mapping several JSON keys to
 * differently named properties.
 */
package uz.gallenex.feature.amirsoy.ticket.details.data.model.response

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.myid.android.sdk.AI2

@Serializable
class TicketDetailsItemResponse(
    val personTypeName: String?,
    @SerialName("projNo")
    val projectNumber: String?,
    val qrCode: String?,
    val ticketJournalNumber: String?,
    @SerialName("poolName")
    val ticketRoute: String?,
    val ticketSerialNumber: String?,
    val ticketPosNumber: String?,
    val ticketTransactionNumber: String? = null,
    val ticketTypeName: String?,
    @SerialName("unicodeNo")
    val unicodeNumber: String?,
    @Contextual
    @SerialName("validFrom")
    val validFromDate: LocalDate,
) : AI2
