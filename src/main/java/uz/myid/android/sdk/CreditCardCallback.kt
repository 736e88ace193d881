/*
 * OTP dialog listener for the credit card screen. Only confirmation acts: it submits the owner's
 * application with its amount and months, the app language lowercased and this callback's card
 * number. Countdown and code-entry events are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.creditCard.CreditCardFragment

internal class CreditCardCallback(
    private val owner: CreditCardFragment,
    private val cardNumber: String
) :
    OtpDialogFragment2.OtpDialogListener {
    override fun onStartCountDown(onSuccess: OtpDialogFragment2.StartCountDownAction) {
    }

    override fun onConfirmed() {
        with(owner) {
            viewModel.submitApplication(
                amount = amount,
                languageCode = AppLanguage.appLang.lowercase(),
                cardNumber = this@CreditCardCallback.cardNumber,
                months = months
            )
        }
    }

    override fun onCodeEntered(code: String) {
    }
}
