/*
 * Shows a full-screen receipt for a requisite payment, built from constructor data, with fee
 * totals and a status header picked from data.status. Its buttons go home, ask the view model to
 * check the receipt for the transaction id, save or share a screenshot of the receipt, or repeat
 * the payment. Below Android 10, saving and sharing go through a storage-permission request. The
 * result callback reads which action was asked for from the fragment arguments, so the action has
 * to be stored there before the launcher starts.
 */
package uz.myid.android.sdk

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.anormobile.retail.R

/**
 * Read-only receipt for a requisite payment. The "repeat" button hands the same data back through
 * listener and then closes the dialog. The data and listener are constructor arguments, so a
 * dialog the framework recreates after process death or a configuration change has none, and closes.
 */
class RequisiteChequeDialog(
    private val data: RequisiteData,
    private val enabled: Boolean,
    private val fee: Double,
    private val extraFee : Double?,
    private val listener: (RequisiteData) -> Unit
) : BaseDialogFragment() {

    /**
     * No-argument form used when the framework recreates the fragment: all-null data, disabled,
     * zero fee, no extra fee and a listener that does nothing.
     */
    constructor() : this(RequisiteData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null), false, 0.0, null, {})

    companion object {}

    lateinit var binding: PaymentByRequisiteChequeBinding
    private val viewModel: RequisiteViewModel by viewModels()

    /** The activity's factory makes the view model (ScreenViewModels), as VirtualMasterDialogFragment's does. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Registered as a field initializer so it exists before the fragment is created, which the
     * Activity Result API requires. On grant it runs the action last stored under the "action"
     * argument, and a missing or other value does nothing. On denial only a toast is shown.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            val action = arguments?.getString("action")
            when (action) {
                "DOWNLOAD" -> saveChequeToGallery()
                "SHARE" -> shareCheque()
            }
        } else {
            toast(getString(R.string.storage_permission_required))
        }
    }

    /**
     * Passes the receipt's scroll view and parent layout to AmountFormatter.saveScreenshot with
     * share = false and a confirmation message.
     */
    fun saveChequeToGallery() {
        AmountFormatter.saveScreenshot(
            requireContext(),
            binding.scrollViewCheque,
            binding.parentLayout,
            getString(R.string.cheque_saved_to_gallery),
            share = false
        )
    }

    /**
     * Same capture as saveChequeToGallery, but with share = true and no message text.
     */
    fun shareCheque() {
        AmountFormatter.saveScreenshot(
            requireContext(),
            binding.scrollViewCheque,
            binding.parentLayout,
            "",
            share = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentByRequisiteChequeBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.events.onEach { event ->
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.rvBtnHome.setOnSafeClickListener {
            // In MainActivity the home tab is reset. Elsewhere setFragmentVisibility(0, false) is
            // called only when the back stack holds at least one entry, so an empty stack leaves
            // the screen as it is.
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).resetToHomeTab()
            } else {
                val fragmentManager = requireActivity().supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.setFragmentVisibility(0, false)
                }
            }
        }

        val showContainer = ObservableBoolean(enabled)

        // Both a null and an empty MFO hide the row, so the recipient MFO text is set only when
        // there is a value.
        if (data.recipientMfo == null || data.recipientMfo?.isEmpty() == true) {
            binding.infoMFO.visibility = View.GONE
        } else {
            binding.infoMFO.visibility = View.VISIBLE
            binding.recipientMfoText.text = data.recipientMfo
        }

        binding.senderAccountText.text = data.senderAccount
        binding.senderNameText.text = data.senderName
        Logger.logVerbose("textViewSenderName.text = data.senderName -> ${data.senderName}")
        binding.recipientAccountText.text = data.recipientAccount
        binding.recipientNameText.text = data.recipientName
        // A null amount shows as a formatted 0.0 instead of a blank.
        binding.amountText.text =
            AmountFormatter.formatAmountUzs(data.recipientAmount?.toDouble() ?: 0.0)

        // When an extra fee is present, total and grand total both include it: fee 1000.0 with
        // extraFee 500.0 shows 1500.0 in both and 500.0 in the extra fee row. Without it, the
        // extra fee row gets placeholder text and both totals show the fee alone.
        if (extraFee !=null) {
            binding.totalText.text = AmountFormatter.formatAmountUzs(fee + extraFee)
            binding.grandTotalText.text= AmountFormatter.formatAmountUzs(fee + extraFee)
            binding.extraFeeText.text = AmountFormatter.formatAmountUzs(extraFee)
        } else {
            binding.extraFeeText.text = "xxx"
            binding.totalText.text = AmountFormatter.formatAmountUzs(fee)
            binding.grandTotalText.text= AmountFormatter.formatAmountUzs(fee)
        }

        binding.commentText.text = data.comment

        // The formatter is called once to test the result and again to fill the text. A null date,
        // or one the formatter turns into null or empty, falls through to the raw data.date.
        binding.dateText.text = if (!data.date?.let { PanUtils.formatIsoDateToDotted(it) }.isNullOrEmpty()) {
            PanUtils.formatIsoDateToDotted(data.date)
        } else {
            data.date
        }

        // The receipt button starts disabled and only the SUCCESS branch below turns it back on,
        // so every other status, unknown ones included, leaves it inert.
        binding.btnRequisite.isEnabled = false
        binding.btnRequisite.isClickable = false
        binding.btnRequisite.isFocusable = false

        // The success view and the receipt icon share one enabled flag, which is true only for the
        // exact string SUCCESS.
        binding.successView.isEnabled = data.status == "SUCCESS"
        binding.kvitansiyaIcon.isEnabled = binding.successView.isEnabled

        // Every known non-success status clears the grand total, so only SUCCESS and unrecognized
        // statuses keep the total set above. An unrecognized status leaves title, subtitle and
        // image as the layout defines them.
        when (data.status) {
            "SUCCESS" -> {
                binding.statusTitle.text = getString(R.string.successful)
                binding.statusSubtitle.text = ""
                binding.statusImage.setImageResource(R.drawable.ic_credit_yes)
                val greenColor = Color.parseColor("#0DA349")
                binding.statusTitle.setTextColor(greenColor)
                binding.btnRequisite.isEnabled = true
                binding.btnRequisite.isClickable = true
                binding.btnRequisite.isFocusable = true
            }
            "FAILED" -> {
                binding.statusTitle.text = getString(R.string.error)
                binding.grandTotalText.text = ""
                // The amount sent back to the wallet is fee plus extra fee, with a missing extra
                // fee counted as 0.0: fee 1000.0 and no extra fee gives 1000.0.
                binding.statusSubtitle.text = getString(R.string.transferred_to_wallet, AmountFormatter.formatAmountUzs(fee + (extraFee ?: 0.0)))
                binding.statusImage.setImageResource(R.drawable.ic_credit_no)
                val redColor = Color.parseColor("#EB5757")
                binding.statusTitle.setTextColor(redColor)
            }
            "INSUFFICIENT" -> {
                binding.statusTitle.text = getString(R.string.error)
                binding.grandTotalText.text = ""
                binding.statusSubtitle.text = getString(R.string.insufficient_funds)
                binding.statusImage.setImageResource(R.drawable.ic_credit_no)
                val redColor = Color.parseColor("#EB5757")
                binding.statusTitle.setTextColor(redColor)
            }
            "NEW" -> {
                // NEW and WAITING get the same processing look and keep the layout's default title
                // color.
                binding.statusTitle.text = getString(R.string.processing)
                binding.statusSubtitle.text = "..."
                binding.grandTotalText.text = ""
                binding.statusImage.setImageResource(R.drawable.ic_credit_review)
            }
            "WAITING" -> {
                binding.statusTitle.text = getString(R.string.processing)
                binding.statusSubtitle.text = "..."
                binding.grandTotalText.text = ""
                binding.statusImage.setImageResource(R.drawable.ic_credit_review)
            }
            "P2P_FAILED" -> {
                binding.statusTitle.text = getString(R.string.error)
                binding.grandTotalText.text = ""
                binding.statusSubtitle.text = ""
                binding.statusImage.setImageResource(R.drawable.ic_credit_no)
                val redColor = Color.parseColor("#EB5757")
                binding.statusTitle.setTextColor(redColor)
            }
            else -> {
            }
        }

        binding.btnRequisite.setOnSafeClickListener {
            // Nothing happens without a transaction id. With one, the spinner replaces the receipt
            // icon before checkReceipt is called with the id converted by toLong.
            val id = data.id
            if (id != null) {
                val transactionId = id.toLong()

                binding.requisiteLoading.visibility = View.VISIBLE
                binding.kvitansiyaIcon.visibility = View.GONE

                viewModel.checkReceipt(transactionId, requireContext())
            }
        }

        binding.btnChequeDownload.setOnSafeClickListener {
            // Below Android 10, writing to shared storage needs WRITE_EXTERNAL_STORAGE, so the
            // action is stored in arguments for the launcher callback. Arguments are created first
            // if the dialog was shown without any. From Android 10 on, the save runs directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Formally requesting permission
                if (arguments == null) {
                    arguments = Bundle()
                }
                arguments?.putString("action", "DOWNLOAD")
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                saveChequeToGallery()
            }
        }

        binding.btnChequeShare.setOnSafeClickListener {
            // Same flow as the download button, storing SHARE instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Formally requesting permission
                if (arguments == null) {
                    arguments = Bundle()
                }
                arguments?.putString("action", "SHARE")
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                shareCheque()
            }
        }

        binding.btnChequeRepeat.setOnSafeClickListener {
            // The listener gets the same data object the dialog shows, and it runs before the
            // dialog is dismissed.
            listener(data)
            dismiss()
        }
    }

}
