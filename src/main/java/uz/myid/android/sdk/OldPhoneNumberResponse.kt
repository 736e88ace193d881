/*
 * Serializable response giving the registered flag and an optional old phone number read from
 * phone_old.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OldPhoneNumberResponse(
    @SerialName("registered") val registered: Boolean,
    @SerialName("phone_old") val phoneOld: String?
)
