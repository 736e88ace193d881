package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.auth.login.dataSource.request.ResisterUserBody")
data class ResisterUserBody(
    val login: String,
    val langKey: String,
    val password: String? = null
) {
    /**
     * Same as passing a null password.
     */
    constructor(login: String, langKey: String) : this(login, langKey, null)
}
