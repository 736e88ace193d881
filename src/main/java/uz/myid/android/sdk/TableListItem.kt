package uz.myid.android.sdk

/** One name/value row of a table list (KeyValueRowDelegate shows it as a KeyValueRowView). */
data class TableListItem(
    val name: CharSequence?,
    val value: CharSequence?,
) : ListItemPayload {
    override val listId: Any
        get() = name.toString()
}

/** What a table list's row click is handed to (OnClickDispatcher's table row case). */
interface TableListAdapter {
    fun onClick(item: TableListItem)
}
