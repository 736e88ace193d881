/*
 * Serializable transfer-calculation body; SerialName fixes the serialized type name apart from
 * this package.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.transfer.data.rest.request.P2PCalculateRequest")
class P2PCalculateRequest(
    val agentTranId: String,
    val amount: Long,
    val from: TransferAccount,
    val to: TransferAccount,
)
