/*
 * Serializable request body whose properties map to the JSON keys named by SerializedName; all
 * fields are nullable, agentTranId and amount can be reassigned, and params holds extra string
 * pairs.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

data class CreateChequeRequest(
    @SerializedName("agentTranId")
    var agentTranId: String?,
    @SerializedName("recipientId")
    val recipientId: String?,
    @SerializedName("amount")
    var amount: Long?,
    @SerializedName("account")
    val account: String?,
    @SerializedName("params")
    val params: HashMap<String, String>?,
    @SerializedName("currency")
    val currency: String?
):Serializable
