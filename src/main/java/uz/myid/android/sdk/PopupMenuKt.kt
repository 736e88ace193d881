/*
 * Builds a popup menu anchored to this view but not yet shown, one item per string, with id and
 * order equal to its index, and taps go to f.
 */
package uz.myid.android.sdk

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

fun View.createPopupMenu(items: ArrayList<String>, f: (MenuItem) -> Boolean): PopupMenu {
    val popupMenu = PopupMenu(context, this)

    items.forEachIndexed { index, title ->
        popupMenu.menu.add(1, index, index, title)
    }
    popupMenu.setOnMenuItemClickListener(f)

    return popupMenu
}
