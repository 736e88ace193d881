/*
 * Authentication reply decoded with kotlinx.serialization from snake_case keys; the token and hash
 * may be null, the status code may not.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.auth.data.apiservice.response.AuthResponse")
class AuthResponse(
    @SerialName("id_token") val idToken: String?,
    @SerialName("status_code") val statusCode: Int,
    @SerialName("hash_for_token") val hashForToken: String?
)
