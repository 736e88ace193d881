/*
 * Transfer calculation request holding an agent transaction id, source and destination accounts
 * and an amount, serializable by both Gson and kotlinx.serialization.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
internal data class CalcRequest(
    @SerializedName("agentTranId")
    val agentTranId: String,
    @SerializedName("from")
    val from: TransferAccount,
    @SerializedName("to")
    val to: TransferAccount,
    @SerializedName("amount")
    val amount: Double
)
