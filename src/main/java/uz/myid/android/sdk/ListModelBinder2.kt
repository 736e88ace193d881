package uz.myid.android.sdk

/**
 * Passes the walking tickets to the adapter only when the list has changed.
 */
internal class ListModelBinder2(
    private val listener: ListBinder3,
) : ValueListener<Any> {
    private var items: List<Any>? = null

    /**
     * Throws if the model is not a MainState2.
     */
    override fun accept(model: Any) {
        val newItems = (model as MainState2).walkingTickets
        val cachedItems = this.items
        this.items = newItems
        // Lists are compared by equality, so a new but equal list does not push items to the
        // adapter.
        if (cachedItems == null || cachedItems != newItems) {
            listener.adapter.setItems(newItems)
        }
    }
}
