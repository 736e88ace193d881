/*
 * Holds one serializable dropdown entry as a key string and a value string.
 */
package uz.gallenex.feature.credit.auto.payment.data.model

import kotlinx.serialization.Serializable


@Serializable
data class DropDownItem(
    val key: String,
    val value: String
)
