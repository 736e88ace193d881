/*
 * Serializable response wrapper holding the list of calculator component entries for the credit
 * calculator form.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.credit.calculator.form.data.dataSource.response.calculatorForm.CreditCalculatorFormComponentResponse")
data class CreditCalculatorFormComponentResponse(
    val data: List<CalculatorComponentData>
)
