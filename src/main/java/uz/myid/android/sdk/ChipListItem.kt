package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

data class ChipListItem(
    val tag: Any,
    val title: Text,
    val icon: Int? = null,
    val iconColorChangeable: Boolean = true,
    val size: ChipSize = ChipSize.Medium,
    val selected: Boolean = true
) : ListItemPayload {

    /**
     * Every chip shares the same empty id, so list ids cannot tell chips apart.
     */
    override val listId: Any
        get() = ""

    /**
     * No partial-update payload is ever produced, so changes rebind the whole chip.
     */
    override fun calculatePayload(oldItem: Any): Any? {
        return null
    }
}
