/*
 * Holds one credit insurance row: required title and value, optional property.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class CreditInsuranceItemsModel(
    val title: String,
    val value: String,
    val creditInsuranceProperty: CreditInsurancePropertyModel?
)
