/*
 * Holds one requisite payment record, with each property bound by SerializedName to a key of the
 * same spelling. Every property is nullable, so a missing key leaves null rather than failing.
 * Serializable lets the whole record be written through Java serialization, for example into an
 * Android Bundle.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * The two amounts are strings while commission is a Double, so they must be parsed before any
 * arithmetic with it.
 */
data class RequisiteData(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("senderName")
    val senderName: String?,
    @SerializedName("recipientName")
    val recipientName: String?,
    @SerializedName("senderAccount")
    val senderAccount: String?,
    @SerializedName("recipientAccount")
    val recipientAccount: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("recipientMfo")
    val recipientMfo: String?,
    @SerializedName("senderAmount")
    val senderAmount: String?,
    @SerializedName("recipientAmount")
    val recipientAmount: String?,
    @SerializedName("commission")
    val commission: Double?,
    @SerializedName("clientTranId")
    val clientTranId: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("deviceId")
    val deviceId: String?,

    ) : Serializable
