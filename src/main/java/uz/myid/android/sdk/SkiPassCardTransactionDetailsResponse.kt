/*
 * Describes one ski-pass card transaction for decoding with kotlinx.serialization. validFrom needs
 * a contextual LocalDate serializer registered, and ticketTransactionNumber falls back to null
 * when the field is absent.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class SkiPassCardTransactionDetailsResponse(
    val personTypeName: String,
    val price: String?,
    val projNo: String?,
    val ticketJournalNumber: String,
    val ticketPosNumber: String,
    val poolName: String,
    val ticketSerialNumber: String?,
    val ticketTransactionNumber: String? = null,
    val ticketTypeName: String,
    val unicodeNo: String?,
    @Contextual
    val validFrom: LocalDate
) : ApiResponse
