package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uz.anormobile.retail.R

// The transfers main screen's list-item names, written from their callers (SenderState,
// RecipientMySelf, RecipientSelectable): the sender and recipient rows, built over AvatarListItem.

/** A row's size and shape, under the name that the transfer rows give the cell styles. */
object ItemShape {
    val Default: CardItemStyle get() = CardItemStyle.Default
}

/** A row's details: one line of text from a string resource (none when [textRes] is null). */
data class ButtonTextComposable(@StringRes val textRes: Int?) : ComposableContent {
    @Composable
    override fun Content(modifier: Modifier) {
        if (textRes != null) {
            AppText(stringResource(textRes), modifier, AppTheme.typography.semibold14, AppTheme.colors.textPrimary)
        }
    }
}

/** A card's details in a row: its balance with the currency. */
data class AmountDetails(val amount: uz.gallenex.common.card.manager.base.Amount) : ComposableContent {
    @Composable
    override fun Content(modifier: Modifier) {
        AppText("${AmountFormat.format2(amount.value.toDouble() / 100)} ${amount.currency.name}", modifier, AppTheme.typography.semibold14, AppTheme.colors.textPrimary)
    }
}

/** The card's avatar in a row: the app's mark on the card background. */
private val cardAvatar: ViewState
    get() = ModelState.Image(
        ImageLoaderRequests.create(
            ImagePair(IconValue(R.drawable.bank_card), IconValue(R.drawable.bank_card)),
            DefaultBackground,
            ComponentSize.ExtraSmall,
        )
    )

/** The row of a card: its avatar, its balance as details, keyed by the card's id. */
fun AmountHolder.toAvatarModel(): AvatarListItem = AvatarListItem.createWithDefaults(
    avatar = cardAvatar,
    size = CardItemStyle.Default,
    type = StatusColors.DefaultStyle,
    id = id.toString(),
    details = AmountDetails(amount),
)

/** The row of the card that this holder is: a holder always is a chosen card. */
fun AmountHolder.selectedCardItem(): AvatarListItem = toAvatarModel()

/** A card's row in the given size and colours. */
fun AvatarListItem.Companion.createFrom(
    item: AvatarListItem,
    style: CardItemStyle,
    statusColors: StatusColors,
): AvatarListItem = item.createFrom(size = style, type = statusColors)

/**
 * A row that stands for a choice not yet made: [item] as its avatar, [mode] as its text. The kit's
 * cells draw no cubes and no divider, so [ignoreCubes] and [showDivider] change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
fun AvatarListItem.Companion.createWithDefaults(
    item: ViewState,
    style: CardItemStyle,
    statusColors: StatusColors,
    mode: ComposableContent,
    ignoreCubes: Boolean,
    showDivider: Boolean,
): AvatarListItem = createWithDefaults(avatar = item, size = style, type = statusColors, details = mode)

/** The list cell of the withdraw and recipient rows: the kit's avatar row (its type gives the style). */
typealias WithdrawAccountUiState = AvatarListItem

/** What a row shows at its start. */
sealed interface ListItemLeading {
    /** The row's avatar. */
    data class Avatar(val avatar: ViewState) : ListItemLeading
}

/** What a row shows between its avatar and its details. */
sealed interface ListItemMiddle {
    /** Nothing. */
    data object Default : ListItemMiddle
}

/** The rows' builders, under the name that the lowered callers read from the companion. */
val AvatarListItem.Companion.Factory: AvatarListItemFactory get() = AvatarListItemFactory

object AvatarListItemFactory {
    /**
     * A copy of [item]; a set bit of [mask] keeps the item's own value (as a default argument
     * does): bit 0 id, 1 selectable, 4 loading, 5 size, 6 type. A null keeps it too.
     */
    fun build(
        companion: AvatarListItem.Companion,
        item: AvatarListItem,
        id: String?,
        selectable: Boolean,
        loading: Boolean,
        size: CardItemStyle?,
        type: StatusColors?,
        mask: Int,
    ): AvatarListItem = with(companion) {
        item.createFrom(
            id = if (mask and 1 != 0 || id == null) item.id else id,
            selectable = if (mask and 2 != 0) item.selectable else selectable,
            loading = if (mask and 16 != 0) item.loading else loading,
            size = if (mask and 32 != 0 || size == null) item.size else size,
            type = if (mask and 64 != 0 || type == null) item.type else type,
        )
    }

    /**
     * A row from its parts: the leading avatar, then [title] as its details. The kit's rows draw
     * nothing between or after those, so only the Default middle and trailing parts are taken.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(
        companion: AvatarListItem.Companion,
        leading: ListItemLeading,
        middle: ListItemMiddle,
        trailing: ListItemTrailing,
        id: String?,
        selectable: Boolean,
        editable: Boolean,
        loading: Boolean,
        title: ComposableContent,
        mask: Int,
    ): AvatarListItem = AvatarListItem.create(
        id = id ?: "unspecified", avatar = when (leading) { is ListItemLeading.Avatar -> leading.avatar },
        size = CardItemStyle.Default, type = StatusColors.DefaultStyle, detailsPartType = title,
        selectable = selectable, editable = editable, enabled = true, loading = loading,
    )

    /** A row that stands for a choice not yet made: its avatar and its text. */
    @Suppress("UNUSED_PARAMETER")
    fun placeholder(
        companion: AvatarListItem.Companion,
        avatar: ViewState,
        size: CardItemStyle,
        type: StatusColors,
        id: String?,
        selectable: Boolean,
        editable: Boolean,
        loading: Boolean,
        details: ComposableContent,
        mask: Int,
    ): AvatarListItem = AvatarListItem.create(
        id = id ?: "unspecified", avatar = avatar, size = size, type = type, detailsPartType = details,
        selectable = selectable, editable = editable, enabled = true, loading = loading,
    )
}
