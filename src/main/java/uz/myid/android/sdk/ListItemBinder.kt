/*
 * Passes each state's card list to the adapter and refreshes it only on the first state or when
 * the list is not equal to the previous one.
 */
package uz.myid.android.sdk

class ListItemBinder(
    private val adapterHolder : RecipientListBinder
) : ValueListener<MicroloanSelectCardState> {

    private var items: List<Any>? = null

    override fun accept(model: MicroloanSelectCardState) {
        val newItems = model.cardList
        val previous = items
        // The list is saved before the comparison, so the next state is checked against this one.
        items = newItems
        // сравниваем по содержимому
        if (previous == null || newItems != previous) {
            val adapter = adapterHolder.adapter
            adapter.setItems(newItems)
            adapter.notifyDataSetChanged()
        }
    }
}
