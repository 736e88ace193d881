/*
 * Card lookup payload carrying BIN, bank and brand names with logo URLs, recipient full name and
 * colours; every field is nullable and defaults to null when missing.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.transactions.data.rest.response.CardInfoResponse")
class CardInfoResponse(
    val bin: String? = null,
    val bankName: String? = null,
    val bankLogoUrl: String? = null,
    val brand: String? = null,
    val brandLogoUrl: String? = null,
    val recipientFullName: String? = null,
    val colors: List<String>? = null,
)
