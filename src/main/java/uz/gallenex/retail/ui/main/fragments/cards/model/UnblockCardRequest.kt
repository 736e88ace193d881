package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * token is non-null, so this request cannot be built without a token.
 */
data class UnblockCardRequest(
    @Jm4("token")
    val token: String
)
