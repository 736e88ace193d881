/*
 * Serializable response that maps the JSON "data" field onto questions, which defaults to null
 * when absent, under an explicit serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditApplicationModalBottomSheetForm.CreditApprovedRefusedQuestionnaireResponse")
class CreditApprovedRefusedQuestionnaireResponse(
    @SerialName("data")
    val questions: List<CreditApplicationModalBottomSheetComponent>? = null
)
