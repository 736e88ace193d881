/*
 * Defines request bodies for Gson, grouped as nested data classes under Requests, where each JSON
 * key comes from @SerializedName and not from the Kotlin property name. Check embeds Participant
 * and Amount, ReceiverAvailable embeds Participant, and OTPSend embeds Param.
 */
package gallenex.legacy.feature.tinkoff.impl.model.request

import com.google.gson.annotations.SerializedName
import uz.gallenex.legacy.core.Currency

class Requests {

    /**
     * Both fields default to null, so an Amount can carry only a currency, as Check's default
     * does.
     */
    data class Amount(
        @SerializedName("amount") val value: Long? = null,
        @SerializedName("currency") val currency: Currency? = null,
    )

    /**
     * Unless a caller passes one, receivingAmount is an Amount with currency RUB and a null value.
     * Being private, it can't be read from outside, but Gson still writes it under
     * receivingAmount.
     */
    data class Check(
        @SerializedName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @SerializedName("displayName") val displayName: String?,
        @SerializedName("participant") val participant: Participant?,
        @SerializedName("paymentAmount") val paymentAmount: Amount?,
        @SerializedName("receivingAmount") private val receivingAmount: Amount = Amount(currency = Currency.RUB)
    )

    data class ExchangeRate(
        @SerializedName("participantId") val participantId: Long,
    )

    data class OTPSend(
        @SerializedName("platformReferenceNumber") val platformReferenceNumber: String,
        @SerializedName("accountType") val accountType: String,
        @SerializedName("params") val params: Param
    )


    data class Param(
        @SerializedName("account") val account: String? = null,
        @SerializedName("token") val token: String? = null,
    )

    data class Participant(
        @SerializedName("order") val order: String?,
        @SerializedName("localizedName") val localizedName: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("country") val country: String,
        @SerializedName("displayFee") val displayFee: Float,
        @SerializedName("participantId") val participantId: Long,
        @SerializedName("currencies") val currencies: List<Currency>,
    )

    data class Pay(
        @SerializedName("otpId") val otpId: String,
        @SerializedName("otp") val otp: String,
    )

    /**
     * The Kotlin name phoneNumber is sent under the key receiverPhoneNumber, while ReceiverList
     * sends the key phoneNumber.
     */
    data class ReceiverAvailable(
        @SerializedName("receiverPhoneNumber") val phoneNumber: String,
        @SerializedName("participant") val participant: Participant?,
    )

    data class ReceiverList(
        @SerializedName("phoneNumber") val phoneNumber: String,
    )

    data class Status(
        @SerializedName("originatorReferenceNumber") val originatorReferenceNumber: String,
    )


}
