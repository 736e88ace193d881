/*
 * List item that carries only a text of its own; the icon, checked state and list id are the same
 * constant for every instance. Equality and hashing cover all four values, so in practice two
 * items differ only by text. calculatePayload always returns Unit.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

class GpsProviderListItem(
    val text: Text
) : ListItemPayload {

    val iconResId: Int? = R.drawable.icon_location_pin
    val isChecked: Boolean = false
    /**
     * Every instance shares this same listId value.
     */
    override val listId: Any = ""

    override fun calculatePayload(oldItem: Any): Any = Unit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GpsProviderListItem) return false
        return iconResId == other.iconResId &&
                isChecked == other.isChecked &&
                listId == other.listId &&
                text == other.text
    }

    override fun hashCode(): Int {
        // A null iconResId would hash as 0, but the initializer always sets the location-pin
        // drawable.
        var result = iconResId?.hashCode() ?: 0
        result = result * 31 + isChecked.hashCode()
        result = result * 31 + listId.hashCode()
        result = result * 31 + text.hashCode()
        return result
    }

    override fun toString(): String =
        "GpsProviderListItem(iconResId=$iconResId, isChecked=$isChecked, listId=$listId, text=$text)"
}
