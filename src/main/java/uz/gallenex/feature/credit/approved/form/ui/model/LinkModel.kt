/*
 * Holds a link's title and checked flag, plus a keyword that may be null.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class LinkModel(
    val title: String,
    val isChecked: Boolean,
    val keyword: String?,
)
