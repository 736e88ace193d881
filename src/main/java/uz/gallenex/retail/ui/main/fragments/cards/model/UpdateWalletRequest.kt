package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Both account and name must be non-null, but empty strings are not rejected.
 */
data class UpdateWalletRequest(
    @Jm4("account")
    val account: String,
    @Jm4("name")
    val name: String
)
