/*
 * Request body that serializes one login string under the JSON key login.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.auth.data.apiservice.request.CheckIsClientRequestBody")
data class CheckIsClientRequestBody(
    @SerialName("login")
    val login: String,
)
