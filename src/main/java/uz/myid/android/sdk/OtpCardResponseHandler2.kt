/*
 * Handles the card OTP response on the add-card screen. When the response says no OTP is needed,
 * it refreshes cards and balances and shows a success alert whose continue button uses
 * FragmentRemover. Otherwise it opens an OtpDialogFragment for the stored add-card request, wires
 * its confirm and completion listeners, and clears the fragment's processing flag.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.appcompat.app.AlertDialog
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse

class OtpCardResponseHandler2(
    private val fragment: AddCardFragment
) : Function1<OTPCardResponse?, Unit> {
    override fun invoke(response: OTPCardResponse?) {
        if (response != null && response.otpNotRequired == true) {
            fragment.mainViewModel.refreshCards()
            fragment.mainViewModel.refreshBalances()
            val requireContext: Context = fragment.requireContext()
            val dialog: AlertDialog =
                DialogHelper.buildAlertDialog(
                    requireContext,
                    "from(...)",
                    requireContext,
                    R.style.customDialog,
                    R.layout.dialog_custom_alert
                )
            // Guard against showing the dialog twice
            if (!NullChecks.isDialogShown) {
                NullChecks.isDialogShown = true
                dialog.show()
            }
            dialog.setOnCancelListener(CancelListener())
            setIcon(dialog, R.drawable.cross_done)
            val string: String = fragment.getString(R.string.successful)
            setTitle(dialog, string)
            val string2: String = fragment.getString(R.string.card_added)
            setBody(dialog, string2)
            val string3: String = fragment.getString(R.string.continue_text)
            setPositiveButton(dialog, string3, FragmentRemover(fragment))
            // Because of this early return, the isProcessing reset at the end runs only on the OTP
            // path.
            return
        }
        val needAddSalaryCard: Boolean = fragment.binding.salaryCardCheckBox.isChecked
        val add: AddCardRequest? = fragment.addCardRequest
        val otpDialog: OtpDialogFragment?
        if (add != null) {
            otpDialog =
                OtpDialogFragment(
                    add,
                    fragment.requireActivity().supportFragmentManager,
                    response!!,
                    if (needAddSalaryCard) "adding_salary_card" else ""
                )
        } else {
            otpDialog = null
        }
        // The identity-check confirm listener is attached only when the salary card box is
        // checked.
        if (needAddSalaryCard && otpDialog != null) {
            otpDialog.onConfirmListener = IdentityCheckDialogLambda(fragment)
        }
        if (otpDialog != null) {
            // The completion listener also receives the checkbox state.
            otpDialog.universalOtpListener =
                CardAddedDialogListener(
                    needAddSalaryCard,
                    fragment
                )
        }
        if (otpDialog != null) {
            otpDialog.show(
                fragment.requireActivity().supportFragmentManager,
                "otpCard"
            )
        }
        fragment.isProcessing.set(false)
    }
}
