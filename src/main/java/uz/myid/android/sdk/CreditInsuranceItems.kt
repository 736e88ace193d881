/*
 * Serializable title and value pair with an optional insurance property read from the JSON key
 * "property"; every field is nullable and defaults to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditInsuranceResponse.CreditInsuranceItems")
internal data class CreditInsuranceItems(
    val title: String? = null,
    val value: String? = null,
    @SerialName("property")
    val creditInsuranceProperty: CreditInsuranceProperty? = null
)
