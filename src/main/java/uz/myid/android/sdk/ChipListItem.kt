package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

data class ChipListItem(
    val tag: Any,
    val text: Text,
    val iconRes: Int? = null,
    val iconColorChangeable: Boolean = true,
    val size: ChipSize = ChipSize.Medium
) : ListItem {

    /**
     * Every chip shares the same empty id, so list ids cannot tell chips apart.
     */
    override val listId: Any
        get() = ""

    /**
     * Item is only checked; no partial-update payload is ever produced, so changes rebind the
     * whole chip.
     */
    override fun calculatePayload(item: ListItem?): Any? {
        PayloadChecks.verify(item)
        return null
    }
}
