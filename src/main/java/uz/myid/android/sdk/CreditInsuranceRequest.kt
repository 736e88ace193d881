/*
 * Serializable request carrying an optional amount and insurance key, registered under a fixed
 * serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.request.CreditInsuranceRequest")
class CreditInsuranceRequest(val amount: Long?, val insuranceKey: String?) {

    companion object
}
