/*
 * Immutable state with optional args plus last and first names, defaulting to null and empty
 * strings.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs

data class UptSendingRecipientState(
    val args: UptSendingRecipientArgs? = null,
    val lastName: String = "",
    val firstName: String = "",
)
