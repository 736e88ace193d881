/*
 * Supplies one fixed list id and a null payload for every item.
 */
package uz.myid.android.sdk

object EmptyListIdProvider : ListItemPayload {
    override val listId: Any = ""

    override fun calculatePayload(item: Any): Any? = null
}
