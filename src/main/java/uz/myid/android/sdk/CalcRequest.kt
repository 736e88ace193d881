/*
 * Serializable request body carrying agentTranId and a Sender, written under a fixed class serial
 * name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.asiapay.data.apiservice.request.CalcRequest")
class CalcRequest(
    @SerialName("agentTranId")
    val agentTranId: String,
    @SerialName("sender")
    val sender: Sender,
)
