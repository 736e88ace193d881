/*
 * Deserialized reply to a credit application request; both fields are nullable and default to null
 * when absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.send.application.data.rest.response.models.CreditCreateApplicationResponseData")
data class CreditCreateApplicationResponseData(
    val id: Long? = null,
    val success: Boolean? = null,
)
