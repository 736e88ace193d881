package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle; field names are fixed by SerializedName for Gson, and
 * statusMessage may be null.
 */
data class ResultP2P(
    @SerializedName("amount")
    val amount: Double,

    @SerializedName("agentTranId")
    val agentTranId: String,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("sender")
    val sender: ParticipantInfo,

    @SerializedName("recipient")
    val recipient: ParticipantInfo,

    @SerializedName("statusMessage")
    val statusMessage: String?,
) : Serializable {
    /** The cheque's names for the two sides: the debited party is the sender, the credited one the recipient. */
    val debit: ParticipantInfo get() = sender
    val credit: ParticipantInfo get() = recipient
}
