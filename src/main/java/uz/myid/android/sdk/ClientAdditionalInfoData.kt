/*
 * Holds optional client details for kotlinx.serialization. Every property defaults to null, so any
 * subset of fields can be decoded. The snake_case @SerialName keys, such as marital_status, map
 * onto the camelCase properties.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.credit.response.ClientAdditionalInfoData")
data class ClientAdditionalInfoData(
    val education: Int? = null,
    val dependents: Int? = null,
    val profession: String? = null,
    @SerialName("marital_status") val maritalStatus: Int? = null,
    @SerialName("employee_type") val employeeType: Int? = null,
    @SerialName("company_type") val companyType: Int? = null,
    @SerialName("employee_status") val employeeStatus: Int? = null,
    @SerialName("income_source") val incomeSource: Int? = null,
    @SerialName("income_amt") val incomeAmt: Int? = null,
    @SerialName("phone_number_apk") val phoneNumberApk: String? = null,
    @SerialName("phone_number_appl") val phoneNumberAppl: String? = null
)
