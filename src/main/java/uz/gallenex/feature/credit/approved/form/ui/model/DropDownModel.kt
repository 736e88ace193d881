/*
 * Groups a title with a list of key-value entries for one drop-down.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

data class DropDownModel(
    val title: String,
    val items: List<DropDownItemModel>,
)
