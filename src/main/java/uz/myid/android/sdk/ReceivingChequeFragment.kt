/*
 * Full-screen dialog that shows a receipt for an incoming transfer, read from an
 * AstraSendReceivingChequeArg in its arguments bundle. onCreate gets the activity-scoped
 * MainViewModel and sets the frameless style. onViewCreated animates the views, fills in the
 * receipt fields and wires the buttons, each of which logs an event first. Share and download call
 * scrollChequeToTop, then act on parentCheque after a 100 delay. Back presses and the continue
 * button both end in dismAndNavHome.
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
import java.util.Locale
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendReceivingChequeArg
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

internal class ReceivingChequeFragment : DialogFragment(R.layout.astrasend_receiving_cheque) {

    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so this dialog gets the activity-level instance rather than
        // its own; only userInfo is read from it, for the download filename.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Set the dialog fragment to use a full-screen theme
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout id passed to the constructor.
        val ri = ReceivingChequeBinding.bind(view)

        // Header views scale in, detail rows slide in from the top and the continue button slides
        // in from the bottom, all with the same 350 argument.
        UiUtils.scaleInView(350, ri.imageViewDone)
        UiUtils.scaleInView(350, ri.imageViewLogoText)
        UiUtils.scaleInView(350, ri.statusTextView)
        UiUtils.scaleInView(350, ri.textViewAmount)
        UiUtils.slideInFromTop(350, ri.senderName)
        UiUtils.slideInFromTop(350, ri.senderCountry)
        UiUtils.slideInFromTop(350, ri.receivingCard)
        UiUtils.slideInFromTop(350, ri.date)
        UiUtils.slideInFromTop(350, ri.transactionNumber)
        UiUtils.slideInFromBottom(350, ri.rvBtnContinue)

        // With no arguments, or no parcelable under the key, nothing below is filled in or wired;
        // the animations above and the review request below still run.
        arguments?.let { bundle ->
            val args =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API level 33
                    // The typed overload exists only from API 33; older versions fall back to the
                    // deprecated untyped call with the same key.
                    bundle.getParcelable(
                        "uz.gallenex.retail.ui.main.fragments.astrasend.cheque.argument",
                        AstraSendReceivingChequeArg::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<AstraSendReceivingChequeArg>("uz.gallenex.retail.ui.main.fragments.astrasend.cheque.argument")
                }
            // A positive exchangeRate selects the converted case: the headline shows fee in UZS
            // and the UZS container is visible; otherwise, e.g. a rate of 0.0, the headline shows
            // amount in USD and the container is gone.
            args?.let { chequeData ->
                ri.textViewAmount.text =
                    if (chequeData.exchangeRate > 0.00) AmountFormatter.format(
                        Amount(
                            chequeData.fee,
                            Currency.UZS
                        )
                    ) else AmountFormatter.format(Amount(chequeData.amount, Currency.USD))

                // Only exact matches of COMPLETED and FAILED get their own text; any other status
                // shows the in-progress text.
                ri.statusTextView.text = when (chequeData.status) {
                    "COMPLETED" -> getString(R.string.translation_was_successful)
                    "FAILED" -> getString(R.string.asia_pay_transfer_cancelled)
                    else -> getString(R.string.asia_pay_transfer_in_progress)
                }
                ri.senderName.text = chequeData.senderName
                ri.senderCountry.text = chequeData.senderCountry
                ri.receivingCard.text = chequeData.receiverCardAndCardName
                ri.date.text = chequeData.date
                ri.transactionNumber.text = chequeData.transactionNumber

                ri.uzsAmountContainer.visibility =
                    if (chequeData.exchangeRate > 0.00) View.VISIBLE else View.GONE

                ri.usdAmount.text = AmountFormatter.format(
                    Amount(
                        chequeData.amount,
                        Currency.USD
                    )
                )
                // The rate is multiplied by 100 and truncated to a Long before formatting, so
                // 12650.75 is passed as 1265075.
                ri.exchangeRate.text = AmountFormatter.format(
                    Amount(
                        chequeData.exchangeRate.times(100).toLong(),
                        Currency.UZS
                    )
                )

                ri.btnChequeShare.setOnClickListener {
                    UiUtils.logoClickActionEvent(
                        requireContext(),
                        "Android_SDK_astra_send_receive_cheque_share",
                        "",
                        "Android_SDK_astra_send_receive_cheque_share_clicked"
                    )
                    // The share is posted 100 later on the main looper, so it runs only after this
                    // handler and scrollChequeToTop have returned.
                    scrollChequeToTop(ri)
                    Handler(Looper.getMainLooper()).postDelayed({
                        UiUtils.shareReceipt(
                            requireActivity(),
                            ri.parentCheque
                        )
                    }, 100)

                }
                ri.btnChequeDownload.setOnClickListener {
                    UiUtils.logoClickActionEvent(
                        requireContext(),
                        "Android_SDK_astra_send_receive_cheque_download",
                        "",
                        "Android_SDK_astra_send_receive_cheque_download_clicked"
                    )
                    scrollChequeToTop(ri)

                    Handler(Looper.getMainLooper()).postDelayed({
                        // The name joins the lowercased status, the first name (empty if userInfo
                        // or firstName is null) and the current time, e.g. COMPLETED with no name
                        // gives "completed cheque io.myid  at <time>.png".
                        UiUtils.saveChequeImageToGallery(
                            requireActivity(),
                            ri.parentCheque,
                            "${
                                chequeData.status.lowercase(
                                    Locale.getDefault()
                                )
                            } cheque io.myid ${
                                viewModel.userInfo.value?.firstName.orEmpty()
                            } at ${UiUtils.getCurrentFormattedDateTime()}.png"
                        )
                    }, 100)


                }
                ri.rvBtnContinue.setOnClickListener {
                    UiUtils.logoClickActionEvent(
                        requireContext(),
                        "Android_SDK_astra_send_receive_cheque_cancel",
                        "",
                        "Android_SDK_astra_send_receive_cheque_cancel_clicked"
                    )
                    dismAndNavHome()
                }
            }
        }

        // The cast throws if the host is not MainActivity; that and any other exception here are
        // caught and ignored, so the receipt still shows.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {

        }
    }

    /**
     * Passes the scroll view to saveScreenshot, with parentCheque as the view to check, an empty
     * filename and the PDF flag set.
     */
    fun scrollChequeToTop(ri: ReceivingChequeBinding) {
        val context = requireContext()
        val scrollView = ri.scrollViewCheque
        val view = ri.parentCheque

        saveScreenshot(
            context = context,
            view = scrollView,
            viewToCheck = view,
            filename = "",
            asPdf = true
        ) // Call saveScreenshot with desired parameters
    }

    /**
     * Overrides onBackPressed without calling super, so back runs the home-tab reset and
     * dismAndNavHome instead of a plain cancel; theme is the one set in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (requireActivity() is MainActivity) (requireActivity() as MainActivity).resetToHomeTab()

                try {
                    Handler(Looper.getMainLooper()).postDelayed({
                        dismAndNavHome()
                    }, 100)
                } catch (e: Exception) {
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
