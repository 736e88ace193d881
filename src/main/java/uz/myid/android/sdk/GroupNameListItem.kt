/*
 * Text input list item with a name, an optional error string resource and an enabled flag.
 * Data-class equality ignores the fixed listId declared in the body.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes

data class GroupNameListItem(
    val name: String,
    @StringRes val errorTextResId: Int? = null,
    val isEnabled: Boolean = true,
) : ListItemPayload {
    override val listId: Any = "Group name text input"

    override fun calculatePayload(oldItem: Any): Any = Unit
}
