/*
 * Transaction cell: a data class that holds the TransactionSource response next to the
 * AvatarListItem fields, so equals and copy cover the response and all five overrides.
 */
package uz.gallenex.feature.transactions.main.data.model.cell

import uz.myid.android.sdk.AvatarListItem
import uz.myid.android.sdk.CardItemStyle
import uz.myid.android.sdk.ComposableContent
import uz.myid.android.sdk.StatusColors
import uz.myid.android.sdk.TransactionSource
import uz.myid.android.sdk.ViewState

data class Transaction(
    val response: TransactionSource,
    override val id: String,
    override val avatar: ViewState,
    override val details: ComposableContent,
    override val size: CardItemStyle,
    override val type: StatusColors,
) : AvatarListItem()
