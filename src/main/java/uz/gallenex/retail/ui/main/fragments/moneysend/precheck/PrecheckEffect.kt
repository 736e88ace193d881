/*
 * One-off events for the precheck screen: an error text, a cheque with an optional sender card and
 * JSON to save, or a move to the OTP step.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.precheck

import uz.myid.android.sdk.OtpResponse

sealed interface PrecheckEffect {

    data class ErrorMessage(val message: String) : PrecheckEffect
    data class ShowCheque(
        val checkDTO: Any?,
        val senderCardNumber: String?,
        val jsonToSave: String?
    ) : PrecheckEffect

    data class NavigateToOTP(val otp: OtpResponse) : PrecheckEffect
    /**
     * This is a plain class rather than a data class, so separate instances are not equal; EMPTY
     * gives one shared instance.
     */
    class Empty : PrecheckEffect {
        companion object {
            val EMPTY = Empty()
        }
    }
}
