package uz.myid.android.sdk

import java.io.Serializable

/** Asks the server for the shared card of a created cheque that came back without one; the cheque is named by its agent transaction id. */
data class ShareChequeRequest(
    @SerializedName("agentTranId")
    val agentTranId: String,
) : Serializable
