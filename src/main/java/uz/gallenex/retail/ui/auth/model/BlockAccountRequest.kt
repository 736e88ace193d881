package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * The property hash goes out under the key "hashToken".
 */
data class BlockAccountRequest (
    @Jm4("username")
    val username: String,
    @Jm4("hashToken")
    val hash: String

)
