/*
 * Serializable card balance response whose JSON key "tokenOrPan" fills token; statusCode and
 * phoneNumber fall back to null when their keys are absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.balance.response.LocalCardBalanceResponse")
data class LocalCardBalanceResponse(
    @SerialName("tokenOrPan")
    val token: String,
    val balance: Double?,
    val active: Boolean?,
    val statusCode: String? = null,
    val phoneNumber: String? = null
)
