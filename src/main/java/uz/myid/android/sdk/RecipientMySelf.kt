/*
 * Represents a transfer to oneself. The result is the balance holder itself. The details row shows
 * the holder's selected card, or a placeholder with a plus icon and a select-recipient label when
 * no card is selected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.main.arg.TransferMainMethod
import uz.anormobile.retail.R

data class RecipientMySelf(val balanceHolder: AmountHolder) : Recipient4, ResultSource2 {

    override fun getDetails(): AvatarListItem {
        val selectedCard = balanceHolder.selectedCardItem()
        // A selected card becomes a default-styled avatar row, and a null selection falls through
        // to the placeholder branch.
        val item = selectedCard?.let {
            AvatarListItem.createFrom(
                selectedCard,
                style = CardItemStyle.Default,
                statusColors = StatusColors.DefaultStyle
            )
        } ?: run {
            // No card selected yet: show a "select recipient" placeholder
            val mode: TransferMainMethod = TransferMainMethod.TransferM2M
            val iconShape = DefaultBackground
            val icon = IconValue(R.drawable.plus)
            // mode is fixed to TransferM2M, so textRes resolves to the
            // card_manager_select_recipient string.
            val textRes = when (mode) {
                is TransferMainMethod.TransferP2P,
                is TransferMainMethod.TransferM2M,
                -> R.string.card_manager_select_recipient
                else -> null
            }
            val text = ButtonTextComposable(textRes)
            // Uses the same style and status colors as the card branch, with an extra-small icon
            // and no divider.
            AvatarListItem.createWithDefaults(
                item = ModelState.Image(
                    ImageLoaderRequests.create(
                        ImagePair(icon, null),
                        iconShape,
                        ComponentSize.ExtraSmall,
                    )
                ),
                style = CardItemStyle.Default,
                statusColors = StatusColors.DefaultStyle,
                mode = text,
                ignoreCubes = true,
                showDivider = false
            )
        }
        return item
    }

    /**
     * Returns the holder itself, so callers see its current selection and not a copy.
     */
    override fun getResult() = balanceHolder

}
