/*
 * One-off events for the OTP screen: an error text to show, or a cheque built from the pay
 * response.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import uz.myid.android.sdk.MoneySendPayResponse

sealed interface OtpEffect {
    data class ShowError(val message: String): OtpEffect
    data class ShowCheque (val model: MoneySendPayResponse): OtpEffect
}
