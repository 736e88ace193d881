/*
 * Serializable request model whose fields all default to null, so a caller sets only the values it
 * has.
 */
package uz.gallenex.feature.myhome.create.group.data.model.request

import kotlinx.serialization.Serializable


@Serializable
data class CreateCheckRequest(
    val agentTranId: String? = null,
    val recipientId: String? = null,
    val amount: Long? = null,
    val account: String? = null,
    val params: Map<String, String>? = null,
    val currency: String? = null
)
