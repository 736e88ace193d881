/*
 * Recipient cell that supplies the AvatarListItem fields and adds cardNumber and fio, which are
 * not overrides. It is a plain class, so two instances with equal fields are still not equal.
 */
package uz.gallenex.feature.transactions.main.data.model.cell

import uz.myid.android.sdk.AvatarListItem
import uz.myid.android.sdk.CardItemStyle
import uz.myid.android.sdk.ComposableContent
import uz.myid.android.sdk.StatusColors
import uz.myid.android.sdk.ViewState

class RecipientModel(
    override val id: String,
    override val avatar: ViewState,
    override val details: ComposableContent,
    override val size: CardItemStyle,
    override val type: StatusColors,
    val cardNumber: String,
    val fio: String,
): AvatarListItem()
