package uz.gallenex.feature.installment.contact.details.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.ListItemPayload
import uz.myid.android.sdk.PayloadHelper

@Parcelize
class CardInfoItemData(
    val pan: String,
    val expiry: String,
) : Parcelable, ListItemPayload {
    /**
     * Every item returns the same list id, so items are not told apart by id.
     */
    override fun getListId(): Any {
        return ""
    }

    /**
     * The old payload is handed to PayloadHelper, but no change payload is ever returned.
     */
    override fun calculatePayload(old: Any): Any? {
        PayloadHelper.handlePayload(old)
        return null
    }
}
