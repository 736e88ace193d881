/*
 * Forwards each MainState's list items to the adapter. It skips the submission when they equal the
 * previously seen list, but the first model is always submitted.
 */
package uz.myid.android.sdk

class ItemListUpdater(val adapter: MainScreenCallbacks): ValueListener<MainState> {
    var items: List<ListItemPayload>? = null

    override fun accept(model: MainState) {
        val newItems = model.listItems
        val oldItems = this.items
        this.items = newItems

        if(newItems != oldItems || oldItems == null) {
            adapter.submitItems(newItems)
        }
    }
}
