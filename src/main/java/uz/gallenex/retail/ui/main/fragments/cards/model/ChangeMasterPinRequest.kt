package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Pairs a token with the pin; neither field may be null.
 */
data class ChangeMasterPinRequest(
    @Jm4("token")
    val token: String,
    @Jm4("pin")
    val pin: String
)
