package uz.myid.android.sdk

/** A side (sender or receiver) of a payment or transfer request: its card or account details. */
data class PaymentParty(
    @SerializedName("details") val details: PartyDetails,
    @SerializedName("type") val type: String?,
    @SerializedName("applicationType") val applicationType: Int?,
    @SerializedName("accountId") val accountId: String?,
)

/** A party's card (pan, expiry, bank, phone) or, without a pan, its balance currency. */
data class PartyDetails(
    @SerializedName("balance") val balance: Double?,
    @SerializedName("pan") val pan: String?,
    @SerializedName("expiredAt") val expiredAt: String?,
    @SerializedName("bankId") val bankId: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("currency") val currency: String?,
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
