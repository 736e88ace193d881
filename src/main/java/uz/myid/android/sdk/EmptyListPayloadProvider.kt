/*
 * Supplies an empty-string list id and always returns a null payload.
 */
package uz.myid.android.sdk

class EmptyListPayloadProvider: ListItemPayload {
    override val listId: Any = ""

    override fun calculatePayload(model: Any): Any? {
        super.calculatePayload(model)
        return null
    }
}
