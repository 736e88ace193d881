/*
 * Serializable response carrying a client request's status text and success flag, either of which
 * may be null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.auth.data.apiservice.response.GetClientRequestStatusResponse")
internal class GetClientRequestStatusResponse(
    val requestStatus: String?,
    val success: Boolean?,
)
