package gallenex.feature.tinkoff.impl.model.request

import ft.Currency
import ph.JsonName

class Requests {

    /**
     * Both fields default to null, so an Amount built with only a currency carries no value; Check
     * relies on this for its receiving side.
     */
    internal data class Amount(
        @JsonName("amount") val value: Long? = null,
        @JsonName("currency") val currency: Currency? = null
    )

    internal data class Status(
        @JsonName("originatorReferenceNumber") val originatorReferenceNumber: String
    )

    internal data class ExchangeRate(
        @JsonName("participantId") val participantId: Long
    )

    /**
     * order is the only nullable field here.
     */
    internal data class Participant(
        @JsonName("order") val order: String?,
        @JsonName("localizedName") val localizedName: String,
        @JsonName("logo") val logo: String,
        @JsonName("country") val country: String,
        @JsonName("displayFee") val displayFee: Float,
        @JsonName("participantId") val participantId: Long,
        @JsonName("currencies") val currencies: List<Currency>,
    )

    /**
     * Only the sender's amount comes from the caller; receivingAmount is private and always
     * defaults to an RUB Amount with no value, so it is sent but cannot be set from outside this
     * file's defaults.
     */
    internal data class Check(
        @JsonName("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @JsonName("displayName") val displayName: String?,
        @JsonName("participant") val participant: Participant?,
        @JsonName("paymentAmount") val paymentAmount: Amount?,
        @JsonName("receivingAmount") private val receivingAmount: Amount = Amount(currency = Currency.RUB),
    )

    internal data class ReceiverAvailable(
        @JsonName("receiverPhoneNumber") val phoneNumber: String,
        @JsonName("participant") val participant: Participant?,
    )

    internal data class ReceiverList(
        @JsonName("phoneNumber") val phoneNumber: String
    )

    /**
     * Both fields are optional; a Param may carry an account, a token, either or none.
     */
    internal data class Param(
        @JsonName("account") val account: String? = null,
        @JsonName("token") val token: String? = null
    )

    internal data class OTPSend(
        @JsonName("platformReferenceNumber") val platformReferenceNumber: String,
        @JsonName("accountType") val accountType: String,
        @JsonName("params") val params: Param
    )

    internal data class Pay(
        @JsonName("otpId") val otpId: String,
        @JsonName("otp") val otp: String
    )

}
