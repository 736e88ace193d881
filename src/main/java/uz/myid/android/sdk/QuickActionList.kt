/*
 * Delegates all List operations to list. calculatePayload runs the inherited default, yet always
 * returns null.
 */
package uz.myid.android.sdk

public data class QuickActionList(
    val list: List<QuickActionListItem>,
    override val listId: String = "QuickActionList"
) : List<QuickActionListItem> by list, ListItemPayload {

    override fun calculatePayload(oldItem: Any): Any? {
        super.calculatePayload(oldItem)
        return null
    }

}
