package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Both fields are required and non-null; the pin accompanies the masked number.
 */
data class ChangeCardPinRequest(
    @Jm4("maskedPan")
    val maskedPan: String,
    @Jm4("pin")
    val pin: String
)
