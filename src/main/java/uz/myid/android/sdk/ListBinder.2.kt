/*
 * Submits a list screen's items to the adapter only when they differ from the last submitted list.
 */
package uz.myid.android.sdk

class ListBinder(
    val listView: RecyclerViewSetup
) : ValueListener {

    var lastList: PaginationStateList? = null

    override fun accept2(model: Any) {
        val newList = (model as ListScreenState).items
        val last = lastList
        lastList = newList
        // Compares with equals; the first call always submits.
        if (last == null || newList != last) {
            ListAdapter2.submitItems(listView.adapter, newList)
        }
    }
}
