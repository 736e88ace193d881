/*
 * Recipient entry that wraps a transfer method. buildScreenState produces a list-item state whose
 * avatar is a small plus icon on the default background and whose title is the select-recipient
 * string.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.main.arg.TransferMainMethod
import uz.anormobile.retail.R

internal data class RecipientSelectable(val method: TransferMainMethod) : Recipient4 {
    fun buildScreenState(): WithdrawAccountUiState {
        // The plus drawable is the only image, with no second image paired with it.
        val avatar = ModelState.Image(ImageLoaderRequests.create(
            ImagePair(DrawableIcon(R.drawable.plus), null),
            DefaultBackground,
            ComponentSize.Small,
        ))
        if (method !is TransferMainMethod.TransferP2P) {
            val isM2M = method is TransferMainMethod.TransferM2M
        }
        val title = ButtonTextComposable(R.string.card_manager_select_recipient)
        return WithdrawAccountUiState.Factory.create(
            AvatarListItem.Companion,
            ListItemLeading.Avatar(avatar),
            ListItemMiddle.Default,
            ListItemTrailing.Default,
            null,
            true,
            false,
            false,
            title,
            232
        )
    }
}
