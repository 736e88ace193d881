package uz.myid.android.sdk

import uz.gallenex.uikit.view.table.Table.ClickHandler

class TableItemClickAdapter(
    private val callback: ClickHandler,
): (TableListItem) -> Unit {

    override fun invoke(item: TableListItem) {
        callback.invoke(item)
    }
}
