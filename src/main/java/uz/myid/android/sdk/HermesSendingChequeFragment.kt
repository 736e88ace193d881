/*
 * Shows a transfer receipt as a full-screen dialog. onCreate gets the activity-scoped
 * MainViewModel and sets a frameless style. onCreateDialog builds a dialog whose back press resets
 * the host to its home tab and defers the close. onViewCreated looks up every required view,
 * bundles them into ChequeBinding4, animates them in and fills them from the
 * HermesSendingChequeArg parcelable. Money values arrive in hundredths and are divided by 100
 * before display. Share and download both save a screenshot of the receipt, and continue dismisses
 * the dialog.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

/**
 * The layout id is passed to the DialogFragment constructor, so the framework inflates the view
 * and onViewCreated only looks children up.
 */
class HermesSendingChequeFragment : DialogFragment(R.layout.hermes_sending_cheque) {
    /**
     * Assigned in onCreate before any view exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainViewModel

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so this returns the same MainViewModel instance the
        // activity and its other fragments get, not a new one per dialog.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Has to run here, before onCreateDialog, because the dialog built there uses the theme
        // this sets.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the FullScreenDialog2 style chosen in onCreate.
        return object : Dialog(requireActivity(), theme) {
            /**
             * The default cancel is replaced: super.onBackPressed is never called, so closing
             * depends on the posted task or the fallback below.
             */
            override fun onBackPressed() {
                // The tab is reset only when the host is MainActivity; other hosts go straight to
                // the deferred step.
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).resetToHomeTab()
                }
                try {
                    // Runs DeferredActionTask with this dialog and the code 22 on the main thread
                    // 100 ms later, not at once.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DeferredActionTask(this, 22),
                        100
                    )
                } catch (e: Exception) {
                    // If posting throws, the dialog is closed right away instead.
                    super.dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each required lookup throws NullPointerException naming the resource id, so a layout
        // missing any of these views fails here, before anything is bound.
        val btnChequeDownload: LinearLayout = ViewFinder.findChildViewById(R.id.btnChequeDownload, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnChequeDownload)}")
        val btnChequeShare: LinearLayout = ViewFinder.findChildViewById(R.id.btnChequeShare, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnChequeShare)}")
        val commission: TextView = ViewFinder.findChildViewById(R.id.commission, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.commission)}")
        val commissionTitle: TextView = ViewFinder.findChildViewById(R.id.commission_title, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.commission_title)}")
        val course: TextView = ViewFinder.findChildViewById(R.id.course, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.course)}")
        val imageViewDone: ImageView = ViewFinder.findChildViewById(R.id.imageViewDone, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewDone)}")
        val imageViewDownload: ImageView = ViewFinder.findChildViewById(R.id.imageViewDownload, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewDownload)}")
        val imageViewLogoText: ImageView = ViewFinder.findChildViewById(R.id.imageViewLogoText, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewLogoText)}")
        // Required in the layout, but not kept in the binding
        ViewFinder.findChildViewById<LinearLayout>(R.id.linearCardOptions, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.linearCardOptions)}")
        // A layout whose root isn't a ConstraintLayout throws ClassCastException here. The same
        // view fills both the root slot and the parentCheque slot of the binding.
        val parentCheque = view as ConstraintLayout
        val progressbar: ProgressBar = ViewFinder.findChildViewById(R.id.progressbar, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressbar)}")
        val receiverAmount: TextView = ViewFinder.findChildViewById(R.id.receiver_amount, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.receiver_amount)}")
        val receiverCardNumber: TextView = ViewFinder.findChildViewById(R.id.receiver_card_number, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.receiver_card_number)}")
        val receiverFullName: TextView = ViewFinder.findChildViewById(R.id.receiver_full_name, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.receiver_full_name)}")
        val rvBtnContinue: RelativeLayout = ViewFinder.findChildViewById(R.id.rvBtnContinue, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvBtnContinue)}")
        val scrollViewCheque: ScrollView = ViewFinder.findChildViewById(R.id.scrollViewCheque, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scrollViewCheque)}")
        val senderCard: TextView = ViewFinder.findChildViewById(R.id.sender_card, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sender_card)}")
        val statusTextView: TextView = ViewFinder.findChildViewById(R.id.status_text_view, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.status_text_view)}")
        // Required in the layout, but not kept in the binding
        ViewFinder.findChildViewById<SwitchCompat>(R.id.switchNotificationsIncome, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.switchNotificationsIncome)}")
        ViewFinder.findChildViewById<TextView>(R.id.textContinue, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textContinue)}")
        val textViewAmount: TextView = ViewFinder.findChildViewById(R.id.textViewAmount, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewAmount)}")
        val textViewDownload: TextView = ViewFinder.findChildViewById(R.id.textViewDownload, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewDownload)}")
        val transactionDate: TextView = ViewFinder.findChildViewById(R.id.transaction_date, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.transaction_date)}")
        val transactionNumber: TextView = ViewFinder.findChildViewById(R.id.transaction_number, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.transaction_number)}")

        // Argument order must match ChequeBinding4's constructor; parentCheque is passed twice,
        // the first time as root.
        val binding = ChequeBinding4(
            parentCheque,
            btnChequeDownload,
            btnChequeShare,
            commission,
            commissionTitle,
            course,
            imageViewDone,
            imageViewDownload,
            imageViewLogoText,
            parentCheque,
            progressbar,
            receiverAmount,
            receiverCardNumber,
            receiverFullName,
            rvBtnContinue,
            scrollViewCheque,
            senderCard,
            statusTextView,
            textViewAmount,
            textViewDownload,
            transactionDate,
            transactionNumber
        )

        // All six animations start together, each lasting 350 ms, before the data below is filled
        // in.
        PanUtils.fadeIn(350L, binding.imageViewDone)
        PanUtils.fadeIn(350L, binding.imageViewLogoText)
        PanUtils.fadeIn(350L, binding.statusTextView)
        PanUtils.fadeIn(350L, binding.textViewAmount)
        PanUtils.slideIn(350L, binding.transactionNumber)
        PanUtils.slideUp(350L, binding.rvBtnContinue)

        // API 33 added the typed getParcelable(key, Class); older releases have only the untyped
        // overload. Both branches give null when there are no arguments or the key is absent.
        val args: HermesSendingChequeArg? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let {
                it.getParcelable("uz.gallenex.retail.ui.main.fragments.hermes.cheque.argument", HermesSendingChequeArg::class.java)
            }
        } else {
            // For Android versions below 33
            val arg = arguments?.getParcelable<HermesSendingChequeArg>("uz.gallenex.retail.ui.main.fragments.hermes.cheque.argument")
            // The result is kept only if it really is a HermesSendingChequeArg; otherwise args is
            // null.
            if (arg is HermesSendingChequeArg) arg else null
        }

        // With no argument the whole block is skipped: texts stay as the layout has them, and none
        // of the three buttons gets a click listener. Inside, the headline amount wraps
        // receiverAmount with Currency.UZS, whatever receiverCurrency says.
        args?.let { arg ->
            binding.textViewAmount.text = AmountFormatter.format(Amount(arg.receiverAmount, Currency.UZS))
            // This is an exact, case-sensitive match. FAILED and CANCELLED show the same text, and
            // any other value, such as PENDING, shows the in-progress text.
            binding.statusTextView.text = when(arg.status){
                ("COMPLETED") -> getString(R.string.translation_was_successful)
                ("FAILED") -> getString(R.string.asia_pay_transfer_cancelled)
                ("CANCELLED") -> getString(R.string.asia_pay_transfer_cancelled)
                else -> getString(R.string.asia_pay_transfer_in_progress)
            }

            // receiverAmount is divided by 100 before display, e.g. 150000 becomes 1500 followed
            // by the receiver currency; the result is shown in the receiver amount field.
            val balance = ValueUtils.concatStrings((arg.receiverAmount.toDouble() / 100).formatAmountWithSpaces(), " ").append(arg.receiverCurrency).toString()
            // The rate is inserted as-is; for example, senderCurrency USD, exchangeRate 12650.5
            // and receiverCurrency UZS give "1 USD = 12650.5 UZS".
            val course = "1 ${arg.senderCurrency} = ${arg.exchangeRate} ${arg.receiverCurrency}"

            binding.receiverAmount.text = balance
            binding.course.text = course

            // The result is CardMasker.prefix with 5, then six literal asterisks, then
            // CardMasker.lastDigits with 4, so the masked middle never follows the real account
            // length.
            val maskedCard = "${CardMasker.prefix(5, arg.senderMaskedAccount)}${"******"}${CardMasker.lastDigits(4, arg.senderMaskedAccount)}"
            // Produces two lines: the account name, then a space and a line break, then the masked
            // card.
            binding.senderCard.text = buildString {
                append(arg.senderAccountName)
                append(" \n")
                append(maskedCard)
            }

            // Uses the same masking scheme as the sender card.
            val maskedReceiverCard = "${CardMasker.prefix(5, arg.receiverAccount)}${"******"}${CardMasker.lastDigits(4, arg.receiverAccount)}"
            binding.receiverCardNumber.text = maskedReceiverCard

            binding.receiverFullName.text = arg.receiverFullName


            binding.transactionNumber.text = arg.senderAmount.toString()
            // The date string is shown as received, with no parsing or formatting.
            binding.transactionDate.text = arg.transactionDate

            // The commission row is hidden unless commissionAmount is positive; its text is
            // commissionAmount divided by 100 in the sender currency.
            val showVisible = arg.commissionAmount > 0
            // Title and value are toggled together, so a zero or negative commission hides the
            // whole row; the text below is set either way.
            binding.commissionTitle.visibility = if (showVisible) View.VISIBLE else View.GONE
            binding.commission.visibility = if (showVisible) View.VISIBLE else View.GONE
            binding.commission.text =
                "${(arg.commissionAmount.toDouble() / 100).formatAmountWithSpaces()} ${arg.senderCurrency}"

            // Share and download end in the same UiUtils.saveScreenshot call with the same
            // arguments.
            binding.btnChequeShare.setOnClickListener {
                shareChequeImage(binding)
            }
            binding.btnChequeDownload.setOnClickListener {
                UiUtils.saveScreenshot(
                    requireContext(), binding.scrollViewCheque, binding.parentCheque, "",
                    true
                )
            }

            // Dismisses directly, unlike back press, so the host tab isn't reset and no deferred
            // task is posted.
            binding.rvBtnContinue.setOnClickListener {
                dismiss()
            }

        }



        // Runs on every view creation, with or without arguments. Any exception, including
        // ClassCastException when the host isn't MainActivity, is ignored, so the receipt still
        // shows.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
        }
    }
    /**
     * Takes the binding built in onViewCreated, since the views are not kept in fields, and passes
     * the scroll view and root to saveScreenshot with the same values as the download button.
     */
    fun shareChequeImage(binding: ChequeBinding4) {
        val context = requireContext()
        UiUtils.saveScreenshot(
            context,
            binding.scrollViewCheque,
            binding.parentCheque,
            "",
            true,
        )

    }
}
