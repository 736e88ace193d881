/*
 * Request body carrying login, password and device token, serialized by kotlinx under a fixed
 * serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.auth.data.apiservice.request.SetSecretKeyRequestBody")
data class SetSecretKeyRequestBody(
    val password: String,
    val login: String,
    val deviceToken: String,
)
