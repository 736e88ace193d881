package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * Both values are non-null, so a request cannot be built without a card number and a new name.
 */
data class RenameRecentRequest(
    @Jm4("recipientCardNumber") val recipientCardNumber: String,
    @Jm4("renameCard") val renameCard: String,
)
