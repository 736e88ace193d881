/*
 * Defines the JSON request bodies as data classes nested in one holder class. Each SerializedName
 * sets the JSON key independently of the Kotlin property name. Check and ReceiverAvailable embed
 * Participant, Check also embeds Amount, and OTPSend embeds Param.
 */
package gallenex.feature.tinkoff.impl.model.request

import com.google.gson.annotations.SerializedName
import ft.Currency

/**
 * The outer class holds no state. Its nested classes are not inner, so each can be built without a
 * Requests instance.
 */
class Requests {

    /**
     * Both fields default to null, so Amount() carries neither a value nor a currency.
     */
    internal data class Amount(
        @SerializedName("amount") val value: Long? = null,
        @SerializedName("currency") val currency: Currency? = null
    )

    internal data class Status(
        @SerializedName("originatorReferenceNumber") val originatorReferenceNumber: String
    )

    internal data class ExchangeRate(
        @SerializedName("participantId") val participantId: Long
    )

    internal data class Participant(
        @SerializedName("order") val order: String?,
        @SerializedName("localizedName") val localizedName: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("country") val country: String,
        @SerializedName("displayFee") val displayFee: Float,
        @SerializedName("participantId") val participantId: Long,
        @SerializedName("currencies") val currencies: List<Currency>,
    )

    internal data class Check(
        @SerializedName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @SerializedName("displayName") val displayName: String?,
        @SerializedName("participant") val participant: Participant?,
        @SerializedName("paymentAmount") val paymentAmount: Amount?,
        @SerializedName("receivingAmount") private val receivingAmount: Amount = Amount(currency = Currency.RUB),
    )

    internal data class ReceiverAvailable(
        @SerializedName("receiverPhoneNumber") val phoneNumber: String,
        @SerializedName("participant") val participant: Participant?,
    )

    internal data class ReceiverList(
        @SerializedName("phoneNumber") val phoneNumber: String
    )

    internal data class Param(
        @SerializedName("account") val account: String? = null,
        @SerializedName("token") val token: String? = null
    )

    internal data class OTPSend(
        @SerializedName("platformReferenceNumber") val platformReferenceNumber: String,
        @SerializedName("accountType") val accountType: String,
        @SerializedName("params") val params: Param
    )

    /**
     * Both otpId and otp are required non-null strings.
     */
    internal data class Pay(
        @SerializedName("otpId") val otpId: String,
        @SerializedName("otp") val otp: String
    )

}
