/*
 * Shows the result of a deposit withdrawal or top-up as a cheque screen, filling its fields from
 * the given ResultData and the view model it shares with the host activity. setupViews binds the
 * layout, sends one analytics status event and wires the buttons. Downloading the application goes
 * through the view model, and its pdfResult LiveData later opens the file in a viewer. Sharing or
 * saving the cheque first asks for storage permission, and onRequestPermissionsResult then
 * screenshots the cheque views, matched by request codes 12554 and 12555.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.ResultData
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter.formatCurrencyAmount

class DepositResultFragment(private val resultData: ResultData) : BaseFragment(R.layout.deposit_option_result) {
    private val withdrawalFlag = ObservableBoolean(false)
    lateinit var binding: DepositOptionResultBinding
    lateinit var viewModel: DepositsViewModel

    override fun setupViews(view: View) {
        binding = DepositOptionResultBinding.bind(view)
        // The view model is shared with the hosting activity
        viewModel = ViewModelProvider(requireActivity()).get(DepositsViewModel::class.java)

        val continueLayout = binding.rvBtnContinue
        continueLayout.setOnSafeClickListener { requireActivity().finish() }
        // This must run before the analytics event and setIsWithdrawal, which both read it.
        withdrawalFlag.set(resultData.isWithdrawal)

        AnalyticsSingleton.getInstance().getTracker().track(
            StatusScreen(
                viewModel.takenDeposit.value?.nameDeposit ?: "",
                if (withdrawalFlag.get()) "Withdraw" else "Replenish"
            )
        )

        binding.setIsWithdrawal(withdrawalFlag)
        binding.tvSender.text = resultData.sender
        binding.tvRecipient.text = resultData.recipient
        binding.tvAmount.text = formatCurrencyAmount(
            resultData.summa.toDouble(),
            viewModel.currency
        )
        binding.tvChequeAmount.text = formatCurrencyAmount(
            resultData.summa.toDouble(),
            viewModel.currency
        )
        binding.tvCommission.text = formatCurrencyAmount(
            resultData.commition.toDouble(),
            viewModel.currency
        )
        binding.tvTransactionDate.text = resultData.transactionDate
        // The total is the amount plus the commission, for example 100000 + 500 gives 100500
        // before formatting.
        val totalSum = resultData.summa.toDouble() + resultData.commition.toDouble()
        binding.tvTotalAmount.text = formatCurrencyAmount(totalSum, viewModel.currency)

        binding.linearDownloadApplicationForDeposit.setOnSafeClickListener {
            viewModel.downloadApplication()
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and a
        // null Uri opens nothing.
        viewModel.pdfResult.observe(viewLifecycleOwner) { uri: Uri? ->
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            }
        }

        binding.linearRepeatDeposit.setOnSafeClickListener {
            // Going back to the previous fragment in the stack lets the user make another deposit.
            parentFragmentManager.popBackStack()
        }
        // 12554: share the cheque
        binding.linearShareDeposit.setOnSafeClickListener {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12554)
        }
        // 12555: save the cheque to the gallery
        binding.linearDownload.setOnSafeClickListener {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12555)
        }

        // A failed cast or review request is ignored, so the result screen stays usable.
        try {
            (requireActivity() as DepositsActivity).requestAppReview()
        } catch (e: Exception) {
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            12554 -> {
                // Only the first result is checked, and an empty array, as on a cancelled request,
                // or a denial does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.logEvent("deposit_share_withdrawal")
                    // Sharing passes no message text and true, while saving below passes the
                    // gallery message and false.
                    requireContext().saveScreenshot(
                        binding.scrollViewCheque,
                        binding.parentCheque,
                        "",
                        true
                    )
                }
            }

            12555 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.logEvent("deposit_click_download_check_withdrawal")
                    requireContext().saveScreenshot(
                        binding.scrollViewCheque,
                        binding.parentCheque,
                        getString(R.string.cheque_saved_to_gallery),
                        false
                    )
                }
            }
        }
    }

}
