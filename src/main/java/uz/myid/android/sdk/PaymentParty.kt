package uz.myid.android.sdk

/** A side (sender or receiver) of a payment or transfer request: its card or account details. */
data class PaymentParty(
    @JsonField("details") val details: PartyDetails,
    @JsonField("type") val type: String?,
    @JsonField("applicationType") val applicationType: Int?,
    @JsonField("accountId") val accountId: String?,
)

/** A party's card (pan, expiry, bank, phone) or, without a pan, its balance currency. */
data class PartyDetails(
    @JsonField("balance") val balance: Double?,
    @JsonField("pan") val pan: String?,
    @JsonField("expiredAt") val expiredAt: String?,
    @JsonField("bankId") val bankId: String?,
    @JsonField("phone") val phone: String?,
    @JsonField("currency") val currency: String?,
)

/** What a screen knows of a party before the request is built (PayRequest makes the PaymentParty). */
data class PartyInput(
    val balance: Double?,
    val pan: String?,
    val expiredAt: String?,
    val bankId: String?,
    val phone: String?,
    val type: String?,
    val currency: Int,
    val accountId: String?,
)

/** The one-time code sent to confirm a P2P transfer. */
typealias OtpDetails = OtpResponse

/** The serialization mark of the request and response models: kotlinx's @Serializable. */
typealias Serializable2 = kotlinx.serialization.Serializable
