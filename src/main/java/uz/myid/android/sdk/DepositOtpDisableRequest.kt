package uz.myid.android.sdk

/**
 * Field names set the JSON keys. The photo goes out under photo_base64.
 */
data class DepositOtpDisableRequest(
    @SerializedName("birthDate")
    private val birthDate: String,
    @SerializedName("document")
    private val document: String,
    @SerializedName("photo_base64")
    private val photo: String,
)

/** The name under which the OTP API and the photo check send this request. */
typealias IdentityRequest = DepositOtpDisableRequest
