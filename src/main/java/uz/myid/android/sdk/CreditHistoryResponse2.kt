/*
 * Serializable record of one credit history entry, read and written under the serial name given
 * below. Every field except id and preApproved has a null default, so keys missing from the input
 * decode to null. Under default settings, id and preApproved have no default and must be present.
 * repliesDto nests records of the same type, so one entry can carry a tree of replies.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.credit.response.CreditHistoryResponse")
data class CreditHistoryResponse2(
    val id: Long,
    val clientId: String? = null,
    val message: Message3? = null,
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
    val repliesDto: List<CreditHistoryResponse2>? = null,
    val preOrder: Boolean? = null,
    val mustPreOrder: Boolean? = null,
    val confirmed: Boolean? = null,
    val merchant: String? = null,
    val redirectUrl: String? = null,
    @SerialName("preApproved")
    private val preApproved: Boolean?,
    val isClientBlocked: Boolean? = null
) {
    /**
     * Public read access to the private preApproved field.
     */
    fun isPreApproved(): Boolean? = preApproved

    /**
     * Prints CreditHistoryResponse, not the class name, and nested replies print through their own
     * toString.
     */
    override fun toString(): String =
        "CreditHistoryResponse(id=$id, clientId=$clientId, message=$message, agentStatus=$agentStatus" +
            ", requestId=$requestId, createdAt=$createdAt, updatedAt=$updatedAt, finalStatus=$finalStatus" +
            ", productName=$productName, visible=$visible, method=$method, elmaDTO=$elmaDTO" +
            ", formIdent=$formIdent, repliesDto=$repliesDto, preOrder=$preOrder, mustPreOrder=$mustPreOrder" +
            ", confirmed=$confirmed, merchant=$merchant, redirectUrl=$redirectUrl, preApproved=$preApproved" +
            ", isClientBlocked=$isClientBlocked)"
}
