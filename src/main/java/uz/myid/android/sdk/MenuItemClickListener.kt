/*
 * Passes the clicked item's order, not its id, to action and marks the click handled.
 */
package uz.myid.android.sdk

import android.view.MenuItem
import android.widget.PopupMenu

class MenuItemClickListener(
    val action: (Int) -> Unit
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        action.invoke(item.order)
        return true
    }
}
