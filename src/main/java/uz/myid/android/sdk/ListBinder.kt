/*
 * Pushes each state's card list into the recycler adapter, and skips the submit when the list
 * equals the last one seen.
 */
package uz.myid.android.sdk

class ListBinder(
    val presenter: RecyclerViewBinder,
) : ValueListener<SelectCardState> {

    var items: List<*>? = null

    override fun accept2(model: SelectCardState) {
        val newList = model.cardList
        val oldList = items
        items = newList
        if (oldList == null || oldList != newList) {
            presenter.adapter.submitList(newList)
        }
    }
}
