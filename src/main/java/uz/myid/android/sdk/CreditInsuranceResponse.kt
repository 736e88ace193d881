/*
 * Holds a credit insurance block decoded with kotlinx.serialization, with a title, a description,
 * a list of items and a button, each optional and null when absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditInsuranceResponse.CreditInsuranceResponse")
internal data class CreditInsuranceResponse(
    val title: String? = null,
    val description: String? = null,
    @SerialName("items")
    val creditInsuranceItems: List<CreditInsuranceItems>? = null,
    val button: CreditInsuranceButtonResponse? = null
)
