package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * token may be null here, unlike UnblockCardRequest, which requires a value.
 */
data class TokenRequest(
    @Jm4("token")
    val token: String?
)
