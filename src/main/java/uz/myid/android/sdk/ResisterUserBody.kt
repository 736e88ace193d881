/*
 * Serializable request body with a login, a language key and an optional password.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.auth.data.apiservice.request.ResisterUserBody")
data class ResisterUserBody(
    val login: String,
    val langKey: String,
    val password: String? = null
) {
    /**
     * Leaves the password null.
     */
    constructor(login: String, langKey: String) : this(login, langKey, null)
}
