/*
 * A serializable record for one credit history entry, where replies nest as further entries of the
 * same type. Only id and preApproved have no defaults.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses this serial name as the descriptor name, and polymorphic JSON also
 * uses it as the class discriminator, so it must stay as written even though it names another
 * package. preApproved has no default, so its key must be present, though a JSON null is still
 * accepted.
 */
@Serializable
@SerialName("uz.gallenex.feature.transactions.main.data.rest.response.CreditHistoryResponse")
data class CreditHistoryResponse (
    val id: Long,
    val clientId: String? = null,
    val message: CreditMessage? = null,
    val agentStatus: String? = null,
    val requestId: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val finalStatus: String? = null,
    val productName: String? = null,
    val visible: Int? = null,
    val method: String? = null,
    val elmaDTO: ElmaDto? = null,
    val formIdent: Boolean? = null,
    val repliesDto: List<CreditHistoryResponse>? = null,
    val preOrder: Boolean? = null,
    val mustPreOrder: Boolean? = null,
    val confirmed: Boolean? = null,
    val merchant: String? = null,
    val redirectUrl: String? = null,
    @SerialName("preApproved") val preApproved: Boolean?,
    val isClientBlocked: Boolean? = null
): ApiResponse
