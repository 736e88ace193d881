package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent
import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable yet has no default, so callers must pass each one explicitly, even as
 * null.
 */
data class P2PHistory(
    @Jm4("id") val id: Long?,
    @Jm4("recipientCardName") val recipientCardName: String?,
    @Jm4("recipientCardNumber") val recipientCardNumber: String?,
    @Jm4("createUserMessageContent")
    val createUserMessageContent: CreateUserMessageContent?,
    @Jm4("renameCard") val renameCard: String?
)
