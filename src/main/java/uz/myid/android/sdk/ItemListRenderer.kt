/*
 * Compose item-content callback for a lazy list. It reads the item at the given index from items
 * and draws it with ItemView inside a replaceable group. When neither the scope nor the index
 * changed, it skips instead.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import kotlin.Unit

class ItemListRenderer(@JvmField val items: List<ItemModel>) : ItemContent {
    override fun render(gs: Any?, index: Any?, du: Any?, changed: Any?): Any {
        val scope = gs as ItemScope
        val position = (index as Number).toInt()
        val composer = du as Composer
        val changedFlags = (changed as Number).toInt()
        // Recompute the dirty bits for the scope and the index, then skip when nothing changed
        var dirty = if ((changedFlags and 6) == 0)
            (if (composer.changed(scope)) 4 else 2) or changedFlags
        else
            changedFlags
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(position)) 32 else 16)
        }
        // 0x93 keeps bits 1, 2, 16 and 128. Matching 146 means 2, 16 and 128 are set and bit 1 is
        // clear. In that case both inputs are unchanged, and the group is skipped while the
        // composer is skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val item = items[position]
            composer.startReplaceableGroup(1398420540)
            ItemView.render(item, Modifier, composer, 48, 0)
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
