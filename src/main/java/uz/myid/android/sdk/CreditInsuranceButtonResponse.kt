/*
 * Serializable title and url pair for a credit insurance button; both default to null when
 * missing.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditInsuranceResponse.CreditInsuranceButtonResponse")
data class CreditInsuranceButtonResponse(
    val title: String? = null,
    val url: String? = null,
)
