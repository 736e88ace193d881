/*
 * Passes each TableListItem it receives straight to the wrapped callback.
 */
package uz.myid.android.sdk


class TableItemClickAdapter(
    private val callback: (TableListItem) -> Unit,
): (TableListItem) -> Unit {

    override fun invoke(item: TableListItem) {
        callback.invoke(item)
    }
}
