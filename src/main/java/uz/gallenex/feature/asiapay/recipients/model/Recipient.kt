/*
 * Wraps a RecipientModel response as an avatar list item, carrying the id, avatar, details, card
 * style and status colors it is shown with.
 */
package uz.gallenex.feature.asiapay.recipients.model

import uz.myid.android.sdk.AvatarListItem
import uz.myid.android.sdk.CardItemStyle
import uz.myid.android.sdk.ComposableContent
import uz.myid.android.sdk.RecipientModel
import uz.myid.android.sdk.StatusColors
import uz.myid.android.sdk.ViewState

data class Recipient(
    val response: RecipientModel,
    override val id: String,
    override val avatar: ViewState,
    override val details: ComposableContent,
    override val size: CardItemStyle,
    override val type: StatusColors,
) : AvatarListItem()
