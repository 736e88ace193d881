package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property maps to the JSON key named in its SerializedName annotation. Renaming a property is safe, but
 * changing an annotation value breaks parsing of that key.
 */
data class CreateChequeModel (
    @SerializedName("id")
    val id: Long,
    @SerializedName("recipientShortName")
    val recipientShortName: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("account")
    val account: String,
    @SerializedName("currency")
    val currency: Int,
    @SerializedName("extId")
    val extId: String,
    @SerializedName("requestTime")
    val requestTime: String,
    @SerializedName("responseTime")
    val responseTime: String,
    @SerializedName("responseText")
    val responseText: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: Any?,
    @SerializedName("getawayName")
    val getawayName: String?,
    @SerializedName("sender")
    val sender: Item?,
    @SerializedName("receiver")
    val receiver: Item?,
    @SerializedName("recipientLogoUrl")
    var recipientLogoUrl: String? = null,
    @SerializedName("shared_card")
    val shared_card: String? = null,
    @SerializedName("agentTranId")
    val agentTranId: String? = null,
    @SerializedName("transactionId")
    val transactionId: String? = null,
):Serializable
