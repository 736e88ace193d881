package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Holds one field, read from the JSON key named in its Jm4 annotation; the name is never null.
 */
data class AccountOwnerModel (
    @Jm4("accountHolderName")
    val accountHolderName: String
)
