/*
 * Request body for saving a credit maturity choice, serialized with kotlinx.serialization under
 * explicit serial names for the outer class and its nested Data.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.maturity.date.form.data.dataSource.request.SaveCreditMaturityDateRequest")
class SaveCreditMaturityDateRequest(
    val clientId: String,
    val data: Data
){
    @Serializable
    @SerialName("uz.gallenex.feature.credit.maturity.date.form.data.dataSource.request.SaveCreditMaturityDateRequest.Data")
    class Data(
        val loanAmount: Long,
        val repaymentDay: Int,
        val monthlyAmount: Long,
        val offerId: Long,
        val acceptInsurance: Boolean?,
        val insuranceKey: String?
    )
}
