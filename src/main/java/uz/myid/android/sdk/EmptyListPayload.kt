package uz.myid.android.sdk

/**
 * Payload with an empty list id that never produces a payload.
 */
object EmptyListPayload : ListItemPayload {
    override val listId: ListId = ""
    override fun calculatePayload(oldItem: Any): Any? {
        // The old item is validated even though the result is always null.
        ItemValidator.validate(oldItem)
        return null
    }
}
