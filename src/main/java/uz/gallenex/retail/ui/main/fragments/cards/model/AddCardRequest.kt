package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Field names in Jm4 are the wire keys; renaming a property keeps the key.
 */
data class AddCardRequest(
    @Jm4("pan") val pan: String,
    @Jm4("expiry") val expiry: String,
    @Jm4("cardName") val cardName: String
)
