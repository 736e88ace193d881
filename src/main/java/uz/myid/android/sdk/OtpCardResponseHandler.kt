/*
 * Handles an OTP response on the dialog by hiding progress, storing the response hash (empty when
 * null) as the verification hash, showing the masked phone number and starting the countdown.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.anormobile.retail.R

internal class OtpCardResponseHandler(
    private val fragment: OtpDialogFragment
) : (OTPCardResponse) -> Unit {
    override fun invoke(response: OTPCardResponse) = with(fragment) {
        isProgressVisible.update(false)
        verificationHash = response.hashCode.orEmpty()
        binding.textViewPhoneNumber.text =
            getString(R.string.code_send_to_phonenumber, response.maskedPhoneNumber)
        // When the response has no leftSeconds, the timer starts at 60.
        if (response.leftSeconds != null) {
            startTimer(response.leftSeconds)
        } else {
            startTimer(60L)
        }
    }
}
