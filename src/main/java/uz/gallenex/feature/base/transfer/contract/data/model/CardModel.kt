/*
 * Card details for a list item: pan, id and listId are required, while the other details may be
 * null; listId implements the ListItemPayload member and comes from the caller.
 */
package uz.gallenex.feature.base.transfer.contract.data.model

import androidx.annotation.Keep
import uz.myid.android.sdk.CardType
import uz.myid.android.sdk.ListItemPayload
import kotlin.jvm.internal.Intrinsics

@Keep
data class CardModel(
    val currency: String?,
    val cardType: CardType?,
    val balance: Number?,
    val logoRes: Int?,
    val pan: String,
    val iconRes: Int?,
    val id: String,
    override val listId: Any,
    val name: String?,
    val unnamedCardNumber: Int? = null,
    val expireDate: String?,
    val isAlreadyAdded: Boolean = false
): ListItemPayload {

    /**
     * Always returns null, whatever payload is passed.
     */
    override fun calculatePayload(payload: Any): Any? {
        // Throws NullPointerException naming payload if a Java caller passes null.
        Intrinsics.checkNotNullParameter(payload, "payload")
        return null
    }
}
