package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Тело запроса авторизации
 */
@Serializable
data class AuthRequestBody(
    @SerialName("username") val username: String,
    @SerialName("password") val password: String,
    @SerialName("platform") val platform: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("version") val version: String,
    @SerialName("langKey") val langKey: String,
    @SerialName("name") val name: String,
    @SerialName("code") val otpCode: String? = null,
    @SerialName("hash") val hash: String? = null
) {
    // Версия и имя подставляются фиксированными значениями
    constructor(
        username: String,
        password: String,
        platform: String,
        deviceId: String,
        langKey: String,
        otpCode: String?,
        hash: String?
    ) : this(username, password, platform, deviceId, "2.18.0", langKey, "", otpCode, hash)
}
