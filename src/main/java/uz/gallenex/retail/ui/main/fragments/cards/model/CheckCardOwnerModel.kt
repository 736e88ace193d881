package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * recipient is nullable, so a true success does not guarantee a recipient.
 */
data class CheckCardOwnerModel(
    @Jm4("success")
    val success: Boolean,
    @Jm4("recipient")
    val recipient: CardReciepent?
)
