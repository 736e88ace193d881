/*
 * Takes BalanceModel values and submits their items to the recycler adapter only when the list
 * differs from the last one seen.
 */
package uz.myid.android.sdk

class ItemsBinder(val recyclerView: RecyclerViewSetup2) :
    ValueListener {

    var currentItems: List<ItemProvider?>? = null

    override fun accept2(value: Any) {
        val items = (value as BalanceModel).items
        val previousItems = this.currentItems
        this.currentItems = items
        // Equality is by list contents, so an equal new list is stored but not resubmitted.
        if (previousItems == null || items != previousItems) {
            recyclerView.adapter.submitItems(items)
        }
    }
}
