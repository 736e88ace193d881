/*
 * Routes view clicks to one of many screens by a fixed index. Each instance holds a target t and
 * an index i, and onClick casts t to the type tied to i, then closes it, navigates back, dismisses
 * it or runs that screen's action. Whoever creates the listener sets the pairing of t and i. A
 * mismatched pair fails with a ClassCastException at click time, not at construction.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.Pair
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.cards.master.otp.VerificationDialogFragment
import uz.anormobile.retail.R

class ClickDispatcher5(val t: Any?, val i: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indices 1, 2, 3, 7, 12, 13, 17, 19, 22, 23, 24 and any outside 0..28 fall to the else
        // branch, which expects a SupportFragment.
        when (i) {
                28 -> {
                    t as CreateWalletInfoDialog
                    t.dismiss()
                }

                0 -> {
                    t as CheckVehicleFragment
                    t.navigator.back()
                }

                4 -> {
                    t as InsurancePaymentFragment
                    t.navigator.back()
                }

                5 -> {
                    t as InstallmentReviewStageFragment
                    t.identificationDialog?.dismiss()
                }

                6 -> {
                    t as PaymentItemDelegate
                    t.onClick()
                }

                8 -> {
                    t as TotalBalanceFragment
                    t.viewModel.accept(DeliveryEvent.CloseDialog)
                }

                9 -> {
                    t as ChequeFragment
                    // navigation.get() is called before the dialog closes.
                    t.navigation.get()
                    t.dismiss()
                }

                10 -> {
                    t as ReceiversFragment
                    t.navigation.back()
                }

                11 -> {
                    t as InternationalTransferFragment
                    // ChildNavigator names back close (IntlTransactionsNavigator's back() is close()).
                    t.navigation.close()
                }

                14 -> {
                    t as SecretCodeFragment2
                    t.navigateBack()
                }
                15 -> {
                    t as AuthPinFragment
                    t.navigateBack()
                }
                18 -> {
                    t as SecretCodeFragment
                    val secretKey = t.binding.secretCodeInput.text.toString()
                    // The range is inclusive: a 6-character or 12-character code goes on, while 5
                    // or 13 characters take the else branch. Both analytics events are tracked
                    // before the check request is sent, and the input text is read again for the
                    // request.
                    if (secretKey.length in 6..12) {
                        SecretCodeFragment.serviceLocator.track(AuthKeyWordCreateContinueEvent())
                        SecretCodeFragment.serviceLocator.track(CodeWordNextSms())
                        t.authViewModel.checkSecretCode(t.binding.secretCodeInput.text.toString(), null)
                        t.isError.set(true)
                        t.isButtonEnabled.set(false)
                    } else {
                        t.isError.set(false)
                        t.isLoading.set(true)
                    }
                }
                20 -> {
                    t as OtpDialogFragment2
                    t.dismiss()
                }

                // The retry callback runs before the dialog is dismissed.
                16 -> {
                    t as AuthCodeFragment3
                    t.retryClickListener()
                    t.dismiss()
                }

                21 -> {
                    t as VerificationDialogFragment
                    t.dismiss()
                }

                25 -> {
                    t as AddCreditCardFragment
                    t.navigateBack()
                }

                26 -> {
                    t as CreditAmountEstimateFragment
                    // The dialog gets "which" = 3 as its only argument and is shown in t's child
                    // fragment manager under the tag "sps", so it is tied to that fragment's
                    // lifecycle.
                    val args = Bundle()
                    args.putInt("which", 3)
                    SecretCodeInfoDialogFragment().apply { arguments = args }
                        .show(t.childFragmentManager, "sps")
                }

                27 -> {
                    t as CreditMicrodebtFormFragment
                    // Flips the observable flag on each click: visible becomes hidden and back.
                    t.isEmploymentVisible.set(!t.isEmploymentVisible.get())
                }

                else -> {
                    t as SupportFragment
                    t.navigateBack()
                }
            }
    }
}
