package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.confirm.args.UptSendingConfirmArgs

/**
 * Intents from the sending confirmation screen: dismiss it, or confirm with the transfer args.
 */
sealed interface UptSendingConfirmIntent {

    object Dismiss : UptSendingConfirmIntent
    class Confirm(
        val args: UptSendingConfirmArgs,
    ) : UptSendingConfirmIntent
}
