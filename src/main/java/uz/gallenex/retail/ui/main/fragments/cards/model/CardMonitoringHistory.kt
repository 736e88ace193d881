/*
 * Holds one card operation record parsed from JSON by Gson, with each property bound to its key
 * through @SerializedName. Every property is nullable, so a key missing from the payload leaves
 * that property null instead of failing the parse. Implementing Serializable lets a whole record
 * be put into an Android Bundle or Intent extra.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * itemType is the only var, so it alone can be reassigned after parsing. Amount and commission
 * stay raw strings, and no numeric conversion is done here.
 */
data class CardMonitoringHistory(
    @SerializedName("id") val id: Long?,
    @SerializedName("itemType") var itemType: Int?,
    @SerializedName("operationDate") val operationDate: String?,
    @SerializedName("transactionType") val transactionType: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("operationCode") val operationCode: String?,
    @SerializedName("merchant") val merchant: String?,
    @SerializedName("outletName") val outletName: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("mcc") val mcc: String?,
    @SerializedName("cardId") val cardId: Long?,
    @SerializedName("cardType") val cardType: String?,
    @SerializedName("maskedPan") val maskedPan: String?,
    @SerializedName("inAppTrans") val inAppTrans: Boolean?,
    @SerializedName("commission") val commission: String?,
    @SerializedName("receiverName") val receiverName: String?,
    @SerializedName("receiverAccount") val receiverAccount: String?,
    @SerializedName("paymentType") val paymentType: String?,
    @SerializedName("clientTranId") val clientTranId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("receiverPan") val receiverPan: String?,
    @SerializedName("senderName") val senderName: String?,
    @SerializedName("senderPan") val senderPan: String?,
) : Serializable
