package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An insurance item's switch, as the credit insurance sheet's answer gives it (written from its reader: on or off, and its value). */
@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditInsuranceResponse.CreditInsuranceProperty")
data class CreditInsuranceProperty(
    val isEnabled: Boolean? = null,
    val value: String? = null,
)
