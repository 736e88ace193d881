/*
 * Defines a callback for a request to send an OTP with its arguments, or for dismissal.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpArgs

interface SendingOtpCallback {
    fun onSendOtpRequested(args: UptSendingOtpArgs)
    fun onDismissed()
}
