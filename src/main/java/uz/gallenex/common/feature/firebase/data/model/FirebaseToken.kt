/*
 * Serializable pair of a nullable push token and a device identifier, written under the keys
 * fcmToken and deviceToken.
 */
package uz.gallenex.common.feature.firebase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FirebaseToken(
    @SerialName("fcmToken") val token: String?,
    @SerialName("deviceToken") val deviceID: String,
)
