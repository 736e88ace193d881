/*
 * Receives list models and remembers the last ticketTypes list. It hands that list to the
 * listener's adapter on the first call, or whenever the list is no longer equal to the previous
 * one.
 */
package uz.myid.android.sdk

class ItemListBinder2(val listener: ItemListBinder) : ValueListener<Any> {
    var items: List<*>? = null

    override fun accept2(model: @kotlin.ParameterName(name = "model") Any) {
        // A model that is not an ItemListModel throws ClassCastException here.
        val currentItems = (model as ItemListModel).ticketTypes
        val previousItems = this.items
        this.items = currentItems

        if (previousItems == null || currentItems != previousItems) {
            this.listener.adapter.submitItems(currentItems)
        }
    }
}
