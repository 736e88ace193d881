/*
 * Holds an OTP confirmation response for kotlinx.serialization. Hash and maskedPhoneNumber may be
 * null, but verified must be present.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.sms.confirmation.datasource.rest.response.OtpResponse")
class OtpResponse2(
    @SerialName("hash") val hash: String?,
    @SerialName("maskedPhoneNumber") val maskedPhoneNumber: String?,
    @SerialName("verified") val verified: Boolean
)
