/*
 * Serializable model of a favourite payment entry, in which only id must be present when decoding.
 */
package uz.gallenex.feature.myhome.create.group.data.model.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * params is kept as a raw JsonObject, so its keys and value types stay untyped until a caller
 * reads them.
 */
@Serializable
data class FavouritePaymentResponse(
    val id: Long,
    val name: String? = null,
    val params: JsonObject? = null,
    val amount: Double? = null,
    val account: String? = null,
    val recipientId: String? = null,
    val recipientType: String? = null
)
