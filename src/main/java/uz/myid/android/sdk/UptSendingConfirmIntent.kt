package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.confirm.args.UptSendingConfirmArgs

/**
 * Intents from the sending confirmation screen: dismiss it, or confirm with the transfer args.
 */
sealed interface UptSendingConfirmIntent {

    /** The header's arrow and the system back; the sender section's tap. */
    object Back : UptSendingConfirmIntent
    object EditSender : UptSendingConfirmIntent

    object Dismiss : UptSendingConfirmIntent
    class Confirm(
        val args: UptSendingConfirmArgs,
    ) : UptSendingConfirmIntent
}
