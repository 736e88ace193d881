/*
 * One card row with display fields plus the card's id and token; listId overrides the
 * ListItemPayload member.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

data class MyCardListItem(
    val currency: Text?,
    val cardType: CardType?,
    val balance: Number?,
    val logoRes: Int?,
    val maskedPan: String,
    val iconRes: Int?,
    val id: String,
    override val listId: Any,
    val name: Text?,
    val unnamedCardNumber: Int? = null,
    val expireDate: String?,
    val isAlreadyAdded: Boolean = false,
    val token: String,
) : ListItemPayload
