/*
 * List header item keyed by listId with an optional string resource id.
 */
package uz.myid.android.sdk

class TextHeaderListItem(override val listId: Any, val resId: Int?) : ListItemPayload {
    /**
     * Initialised to null with no setter, yet included in equals, hashCode and toString.
     */
    val text: String? = null
    /**
     * The interface default runs first. Null is then returned for any other item, so this header
     * never reports a change payload.
     */
    override fun calculatePayload(another: Any): Any? {
        super.calculatePayload(another)
        return null
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextHeaderListItem) return false
        if (listId != other.listId) return false
        if (resId != other.resId) return false
        if (text != other.text) return false
        return true
    }
    override fun hashCode(): Int {
        var result = listId.hashCode()
        result = 31 * result + (resId?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "TextHeaderListItem(listId=$listId, resId=$resId, text=$text)"
    }
}
