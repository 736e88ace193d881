/*
 * Pairs a key string with its value string for one drop-down entry.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class DropDownItemModel(
    val key: String,
    val value: String,
)
