/*
 * The checked flag defaults to null, but currency has no default and must always be passed.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class CreditInsurancePropertyModel(
    val checked: Boolean? = null,
    val currency: String?
)
