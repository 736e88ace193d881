/*
 * Holds a document title and url, both nullable, for kotlinx serialization.
 */
package uz.gallenex.retail.ui.credit.model

import kotlinx.serialization.Serializable

@Serializable
data class CreditInsuranceDocument(
    val title: String?,
    val url: String?
)
