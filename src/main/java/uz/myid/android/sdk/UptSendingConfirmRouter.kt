/*
 * Navigation contract for the sending flow: open the confirmation step with its arguments, or
 * close.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.confirm.args.UptSendingConfirmArgs

interface UptSendingConfirmRouter {
    fun openConfirm(args: UptSendingConfirmArgs)

    fun close()
}
