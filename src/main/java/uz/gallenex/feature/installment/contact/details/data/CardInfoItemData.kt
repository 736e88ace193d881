/*
 * Parcelable card entry holding a PAN and expiry that also acts as a list item payload: every
 * instance returns the same list id and never returns a change payload.
 */
package uz.gallenex.feature.installment.contact.details.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.ListItemPayload

@Parcelize
class CardInfoItemData(
    val pan: String,
    val expiry: String,
) : Parcelable, ListItemPayload {
    override val listId: Any
        get() = ""

    /**
     * No change payload is ever returned.
     */
    override fun calculatePayload(old: Any): Any? {
        return null
    }
}
