/*
 * Shows a full-screen receipt for a cross-border transfer, filled from a parcelable argument.
 * Labels and buttons are populated only when that argument is present; otherwise the layout keeps
 * its defaults. Back press returns the host to its home tab and then closes the dialog. The
 * activity-scoped view model is fetched in onCreate, before any view or dialog is built.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayTransactionStatus
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayUsagePlace
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg
import uz.anormobile.retail.R

class AsiaPayChequeFragment : DialogFragment(R.layout.asiapay_transactions_cheque) {

    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var mainViewModel: MainViewModel
    private val analyticsManager: AnalyticsManager =
        AppContainer.instance.component().analyticsManager()

    /**
     * Uses requireContext, so it throws if the fragment is not attached when the share or download
     * action calls it.
     */
    fun captureCheque(binding: AsiaPayChequeBinding) {
        AmountFormatter.saveScreenshot(
            requireContext(),
            binding.scrollViewCheque,
            binding.parentCheque,
            "",
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Must run before onCreateDialog, because the dialog below is built with the theme this
        // sets.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Runs before the dismiss so the host has already switched tabs by the time the
                // dialog closes.
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).resetToHomeTab()
                }
                try {
                    // Dismisses after a 100 ms post on the main looper; if posting throws, the
                    // catch dismisses at once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismiss()
                    }, 100)
                } catch (e: Exception) {
                    Log2.logDebug(e.message)
                    dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AsiaPayChequeBinding.bind(view)

        // The first arguments (300 to 500) differ per view, so each view gets its own animation
        // timing.
        ViewUtils.scaleInView(400, binding.imageViewDone)
        ViewUtils.scaleInView(300, binding.imageViewLogoText)
        ViewUtils.scaleInView(450, binding.statusTextView)
        ViewUtils.scaleInView(500, binding.textViewAmount)

        ViewUtils.slideInFromTop(300, binding.asiaPayAmountInputWriteOffAmountTitle)
        ViewUtils.slideInFromTop(350, binding.asiaPayChequeRateOnTheDayOfTransferTitle)
        ViewUtils.slideInFromTop(300, binding.asiaPayChequeReceiptCardTitle)
        ViewUtils.slideInFromTop(350, binding.asiaPayChequeWriteOffCardTitle)
        ViewUtils.slideInFromTop(350, binding.asiaPayChequeCountryOfIssueTitle)
        ViewUtils.slideInFromTop(350, binding.asiaPayChequeBankNameTitle)
        ViewUtils.slideInFromTop(350, binding.asiaPayChequeTransferNumberTitle)
        ViewUtils.slideInFromBottom(400, binding.rvBtnContinue)

        // On API 33 and later, the typed getParcelable overload is used; below that, the
        // deprecated one plus a safe cast. Both give null when arguments or the key are missing.
        val args: AsiaPayTransactionsChequeArg? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(
                "uz.gallenex.retail.ui.main.fragments.asiapay.cheque.argument",
                AsiaPayTransactionsChequeArg::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<AsiaPayTransactionsChequeArg>(
                "uz.gallenex.retail.ui.main.fragments.asiapay.cheque.argument"
            ) as? AsiaPayTransactionsChequeArg
        }
        args?.let { chequeArgs ->
            if (chequeArgs.usagePlace == AsiaPayUsagePlace.SENDING)
                // Tracked only when the usage place is SENDING; other places show the same receipt
                // without the event.
                analyticsManager.track(TrackingEvent())

            // The headline amount is formatted as UZS, while the write-off amount below is
            // formatted as RUB.
            binding.textViewAmount.text =
                Amount(chequeArgs.amount, Currency.UZS).formatAmount()
            binding.asiaPayAmountInputWriteOffAmount.text =
                Amount(chequeArgs.writeOffAmount, Currency.RUB).formatAmount()
            binding.asiaPayChequeRateOnTheDayOfTransfer.text =
                    chequeArgs.rateOnTheDayOfTransfer
            binding.asiaPayChequeReceiptCard.text = chequeArgs.receiptCard
            binding.asiaPayChequeWriteOffCard.text = chequeArgs.writeOffCard
            // INIT, PROCESS and REFUND_PROCESS show the processing text; SUCCESSFUL and
            // PAYMENT_COMPLETED show success; any other status falls to the cancelled text.
            binding.statusTextView.text = when (chequeArgs.status) {
                AsiaPayTransactionStatus.INIT,
                AsiaPayTransactionStatus.PROCESS,
                AsiaPayTransactionStatus.REFUND_PROCESS -> {
                    getString(R.string.processing)
                }
                AsiaPayTransactionStatus.SUCCESSFUL,
                AsiaPayTransactionStatus.PAYMENT_COMPLETED-> {
                    getString(R.string.translation_was_successful)
                }
                else -> getString(R.string.cancelled)
            }
            val countryOfIssue = chequeArgs.countryOfIssue
            // An empty country hides both the value and its title, so no label stands without
            // data.
            val isCountryOfIssueAvailable = countryOfIssue.isNotEmpty()

            binding.asiaPayChequeCountryOfIssue.text = countryOfIssue
            binding.asiaPayChequeCountryOfIssue.visibility =
                if (isCountryOfIssueAvailable) View.VISIBLE else View.GONE
            binding.asiaPayChequeCountryOfIssueTitle.visibility =
                if (isCountryOfIssueAvailable) View.VISIBLE else View.GONE

            val bankName = chequeArgs.bankName
            // Same rule as the country: an empty bank name hides both the name and its title.
            val isBankNameAvailable = bankName.isNotEmpty()
            binding.asiaPayChequeBankName.text = bankName
            binding.asiaPayChequeBankName.visibility =
                if (isBankNameAvailable) View.VISIBLE else View.GONE
            binding.asiaPayChequeBankNameTitle.visibility =
                if (isBankNameAvailable) View.VISIBLE else View.GONE

            binding.asiaPayChequeTransferNumber.text = chequeArgs.transferNumber

            binding.btnChequeShare.setOnClickListener(
                MultiActionClickListener(this@AsiaPayChequeFragment,binding,chequeArgs)
            )

            // Uses the same two statuses that produce the success text, so a receipt still
            // processing or cancelled cannot be downloaded.
            binding.btnChequeDownload.isEnabled =
                chequeArgs.status == AsiaPayTransactionStatus.SUCCESSFUL
                || chequeArgs.status == AsiaPayTransactionStatus.PAYMENT_COMPLETED

            binding.btnChequeDownload.setOnClickListener(
                SwitchClickListener3(this@AsiaPayChequeFragment, chequeArgs, binding, 1)
            )

            binding.rvBtnContinue.setOnClickListener(
                ClickActionListener3(9,this@AsiaPayChequeFragment,chequeArgs)
            )
        }

        // The cast throws if the host is not MainActivity; the catch logs that at verbose level
        // and the screen still works.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
            Log2.logVerbose(e.message)
        }
    }
}
