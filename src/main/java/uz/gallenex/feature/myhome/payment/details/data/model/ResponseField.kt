/*
 * Holds one response field as a numeric id, a name and a label.
 */
package uz.gallenex.feature.myhome.payment.details.data.model

internal data class ResponseField(
    val id: Long,
    val name: String,
    val label: String,
)
