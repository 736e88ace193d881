/*
 * List payload for a quick action; equality covers the icon, text, checked state and list id.
 */
package uz.myid.android.sdk

data class QuickActionListItem(
    val iconResId: Int,
    override val listId: Any,
    val textResId: Int,
    val isChecked: Boolean
) : ListItemPayload
