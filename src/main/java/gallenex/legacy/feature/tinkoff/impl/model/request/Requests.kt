package gallenex.legacy.feature.tinkoff.impl.model.request

import uz.gallenex.legacy.core.Currency
import uz.myid.android.sdk.Jm4

class Requests {

    /**
     * Both fields default to null, so Amount(currency = Currency.RUB) is a currency with no sum.
     */
    data class Amount(
        @Jm4("amount") val value: Long? = null,
        @Jm4("currency") val currency: Currency? = null,
    )

    /**
     * receivingAmount is private and always takes its default: a RUB Amount with a null value.
     * Only paymentAmount carries a sum chosen by the caller.
     */
    data class Check(
        @Jm4("receiverPhoneNumber") val receiverPhoneNumber: String?,
        @Jm4("displayName") val displayName: String?,
        @Jm4("participant") val participant: Participant?,
        @Jm4("paymentAmount") val paymentAmount: Amount?,
        @Jm4("receivingAmount") private val receivingAmount: Amount = Amount(currency = Currency.RUB)
    )

    data class ExchangeRate(
        @Jm4("participantId") val participantId: Long,
    )

    data class OTPSend(
        @Jm4("platformReferenceNumber") val platformReferenceNumber: String,
        @Jm4("accountType") val accountType: String,
        @Jm4("params") val params: Param
    )


    /**
     * Both fields are optional and default to null. The caller fills whichever one the request
     * needs.
     */
    data class Param(
        @Jm4("account") val account: String? = null,
        @Jm4("token") val token: String? = null,
    )

    data class Participant(
        @Jm4("order") val order: String?,
        @Jm4("localizedName") val localizedName: String,
        @Jm4("logo") val logo: String,
        @Jm4("country") val country: String,
        @Jm4("displayFee") val displayFee: Float,
        @Jm4("participantId") val participantId: Long,
        @Jm4("currencies") val currencies: List<Currency>,
    )

    data class Pay(
        @Jm4("otpId") val otpId: String,
        @Jm4("otp") val otp: String,
    )

    /**
     * The phone number is required here, but participant may be null.
     */
    data class ReceiverAvailable(
        @Jm4("receiverPhoneNumber") val phoneNumber: String,
        @Jm4("participant") val participant: Participant?,
    )

    data class ReceiverList(
        @Jm4("phoneNumber") val phoneNumber: String,
    )

    data class Status(
        @Jm4("originatorReferenceNumber") val originatorReferenceNumber: String,
    )


}
