/*
 * Shows a full-screen receipt dialog for a transfer whose data arrives as a TransferChequeArg in
 * the arguments Bundle. onViewCreated animates the header in, then fills the status text, the
 * formatted amount and one inflated row per detail item. It then wires the share, download and
 * continue buttons. Download goes through the activity-scoped MainViewModel and shows a progress
 * bar until its LiveData emits. Back press and continue both send the activity to its home tab,
 * and setup ends by asking MainActivity for an in-app review.
 */
package uz.gallenex.retail.ui.main.fragments.transfer.cheque

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.TransferChequeBinding as ChequeBinding
import uz.myid.android.sdk.format
import uz.myid.android.sdk.saveScreenshotAndGet
import uz.myid.android.sdk.saveScreenshot
import uz.myid.android.sdk.scaleInView
import uz.myid.android.sdk.slideInFromBottom
import uz.myid.android.sdk.toast

/**
 * The layout id is passed to the constructor, so the default onCreateView inflates transfer_cheque
 * for onViewCreated to bind.
 */
class TransferChequeFragment : DialogFragment(R.layout.transfer_cheque) {

    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so this dialog gets the same MainViewModel as any other fragment
        // that asks that activity.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // onCreateDialog reads this theme back through `theme`, so setStyle must run here, before
        // the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A Dialog subclass lets back press be intercepted. The `::dismiss` reference binds to
        // this Dialog's dismiss, not the fragment's.
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                (requireActivity() as? MainActivity)?.resetToHomeTab()

                try {
                    // The activity switches tabs first, and the dialog closes about 100 ms later
                    // on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(::dismiss, 100)
                } catch (t: Throwable) {
                    // Dismiss right away if the delayed dismissal cannot be scheduled
                    dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChequeBinding.bind(view)

        // All five entrance animations share a 350 ms duration, so the header and the continue
        // button arrive together.
        scaleInView(350L, binding.imageViewDone)
        scaleInView(350L, binding.imageViewLogoText)
        scaleInView(350L, binding.statusTextView)
        scaleInView(350L, binding.textViewAmount)
        slideInFromBottom(350L, binding.rvBtnContinue)

        arguments?.let {
            // If the arguments or this parcelable are missing, the whole block is skipped. The
            // texts, rows and button listeners then stay unset.
            BundleCompat.getParcelable(
                it,
                "uz.gallenex.retail.ui.main.fragments.transfer.cheque.argument",
                TransferChequeArg::class.java
            )
        }?.let { argument ->
            with(binding) {
                // "COMPLETED" maps to success, and "CANCELLED" or "FAILED" map to cancelled. Any
                // other string, unknown ones included, falls back to in progress.
                statusTextView.text = getString(
                    when (argument.status) {
                        "COMPLETED" -> R.string.translation_was_successful
                        "CANCELLED", "FAILED" -> R.string.asia_pay_transfer_cancelled
                        else -> R.string.asia_pay_transfer_in_progress
                    }
                )

                textViewAmount.text = AmountFormatter.format(
                    Amount(argument.amount, Currency.fromValue(argument.transferAmountCurrency))
                )

                // Rows are appended in list order, and an empty list adds none. Inflating with a
                // null parent drops the row root's layout params, so transferData's defaults
                // apply.
                argument.dataItemList.forEach { item ->
                    LayoutInflater
                        .from(requireContext())
                        .inflate(R.layout.transfer_data_item, null, false).apply {
                            // The `!!` throws a NullPointerException if the row layout lacks these
                            // ids.
                            findViewById<TextView>(R.id.transfer_data_title)!!.text = item.title.resolve(requireContext())
                            findViewById<TextView>(R.id.transfer_data_value)!!.text = item.value.resolve(requireContext())
                        }.also {
                            transferData.addView(it)
                        }
                }

                // Share captures the same scroll view and bottom view as download, but through the
                // context-level saveScreenshot with showQr set.
                btnChequeShare.setOnClickListener { shareCheque(this@TransferChequeFragment, binding) }
                // The button disables itself until a result arrives, so repeated taps cannot start
                // overlapping saves.
                btnChequeDownload.setOnClickListener { v ->
                    v.isEnabled = false

                    setLoadingState(binding, true)
                    // It is observed with viewLifecycleOwner, so the callback stops once the view
                    // is destroyed. Every emission ends the loading state, shows a toast and
                    // re-enables the button.
                    viewModel.saveScreenshotAndGet(
                        conteinerView = scrollViewCheque,
                        bottomView = parentCheque,
                        fileName = ""
                    ).observe(viewLifecycleOwner) { resource ->
                        setLoadingState(binding, false)

                        toast(resource.getErrorText(requireContext()))
                        v.isEnabled = true
                    }
                }

                // Continue only switches the activity to the home tab. Unlike back press, it does
                // not dismiss the dialog here.
                rvBtnContinue.setOnClickListener { (requireActivity() as? MainActivity)?.resetToHomeTab() }
            }
        }

        (requireActivity() as? MainActivity)?.requestInAppReview()
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * true hides the download label and icon and shows the progress bar, and false does the
         * reverse.
         */
        private fun setLoadingState(binding: ChequeBinding, loading: Boolean) {
            binding.textViewDownload.isVisible = !loading
            binding.imageViewDownload.isVisible = !loading
            binding.progressbar.isVisible = loading
        }

        /**
         * The fragment is passed explicitly because this companion helper has no instance, and
         * only its context is used.
         */
        fun shareCheque(root: TransferChequeFragment, binding: ChequeBinding) {
            root.requireContext().saveScreenshot(
                containerView = binding.scrollViewCheque,
                bottomView = binding.parentCheque,
                fileName = "",
                showQr = true
            )
        }
    }
}
