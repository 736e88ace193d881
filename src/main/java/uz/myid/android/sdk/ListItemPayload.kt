package uz.myid.android.sdk

/**
 * An item of the app's recycler lists: [listId] tells whether two items stand for the same row, and
 * [calculatePayload] what changed against the item that the row showed before, or null to bind the
 * row anew.
 */
interface ListItemPayload {
    val listId: Any

    fun calculatePayload(oldItem: Any): Any? = null
}
