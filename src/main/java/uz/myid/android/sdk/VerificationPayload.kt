package uz.myid.android.sdk

/**
 * Represent the verification payload
 *
 * @property hashCode the verification hash
 * @property code the verification code
 * @property verified flag indicating whether the verification was successful
 */
data class VerificationPayload(
    @SerializedName("hash") val hashCode: String,
    @SerializedName("code") val code: String,
    @SerializedName("verified") val verified: Boolean
)
