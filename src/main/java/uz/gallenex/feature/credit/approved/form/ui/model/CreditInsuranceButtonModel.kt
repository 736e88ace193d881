/*
 * Pairs an optional button title with an optional URL string.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class CreditInsuranceButtonModel(
    val title: String?,
    val url: String?
)
