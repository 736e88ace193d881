package uz.myid.android.sdk

/**
 * Represent the verification payload
 *
 * @property hashCode the verification hash
 * @property code the verification code
 * @property verified flag indicating whether the verification was successful
 */
data class VerificationPayload(
    @JsonName("hash") val hashCode: String,
    @JsonName("code") val code: String,
    @JsonName("verified") val verified: Boolean
)
