/*
 * Pushes the tableItems of each InstallmentTermsState to the table. The update is skipped when the
 * list equals the one sent before.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.table.Table

class TableBinder(
    val table: Table
) : ValueListener<Any> {

    var lastItems: List<TableListItem>? = null

    override fun accept2(model: Any) {
        val items = (model as InstallmentTermsState).tableItems
        val last = lastItems
        lastItems = items
        if (last == null || items != last) {
            table.setTableItems(items)
        }
    }
}
