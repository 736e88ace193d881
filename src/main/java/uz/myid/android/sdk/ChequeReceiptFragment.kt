/*
 * Shows a full-screen receipt dialog after a payment, filled from a CreateChequeModel and sender
 * details passed through fragment arguments. ChequeReceiptFactory writes those arguments, and
 * onViewCreated reads them back to fill the views, hide unused rows, wire the buttons and log
 * analytics. Saving and sharing a screenshot of the receipt both need the storage permission, so
 * onRequestPermissionsResult resumes the same action once access is granted. The activity-scoped
 * MainViewModel links this dialog to others: repayLiveData carries a repeat-payment request, and
 * chequeData is observed with the parsed template.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.anormobile.retail.R

class ChequeReceiptFragment : DialogFragment() {

    /**
     * Callback run when the receipt's QR area is tapped; while listener is null the tap does
     * nothing.
     */
    interface OnActionListener {
        fun onAction()
    }

    private lateinit var binding: ChequeBinding2
    private lateinit var mainViewModel: MainViewModel
    private val loading = ObservableBoolean(false)
    /**
     * Read once, when the fragment object is constructed, so a flag change later does not affect
     * an existing dialog.
     */
    private val analyticsEnabled: Boolean =
        AppContainer.getInstance().featureToggle.getBooleanFlag(TooltipSaveButtonFlag).enabled
    private var entryPoint: String? = null
    private var analyticsFlow: AnalyticsCategory? = null
    private var chequeState: ChequeState? = null
    /**
     * Run before the dialog is dismissed, from the close button and from the repay collector; a
     * null value skips the call.
     */
    private var onDone: (() -> Unit)? = null
    private var listener: OnActionListener? = null

    fun getBinding(): ChequeBinding2 = binding

    fun getMainViewModel(): MainViewModel = mainViewModel

    private var lastTimestamp = -1L

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Looks up the analytics manager from AppContainer on each call instead of caching it.
         */
        fun getEventBus(): AnalyticsManager = AppContainer.getInstance().analyticsManager
    }

    object ChequeReceiptFactory {
        /**
         * Every key written here is read back in onViewCreated or onResume, so renaming one means
         * changing both places. Gson turns a null jsonToSave into the text "null", and
         * onViewCreated checks for that text to hide the share button. flow is stored by its enum
         * name and restored with valueOf.
         */
        fun newInstance(
            senderName: String,
            cardNumber: String,
            createChequeResponse: CreateChequeModel,
            jsonToSave: JsonObject?,
            phonePayment: Boolean,
            canRepay: Boolean = true,
            entryPoint: String? = null,
            flow: AnalyticsCategory? = null,
        ): ChequeReceiptFragment {
            val fragment = ChequeReceiptFragment()
            val args = Bundle()
            args.putSerializable("createChequeResponse", createChequeResponse)
            args.putString("senderCardNumber", cardNumber)
            args.putString("senderName", senderName)
            args.putBoolean("phonePayment", phonePayment)
            args.putString("jsonToSave", Gson().toJson(jsonToSave))
            args.putBoolean("canRepay", canRepay)
            args.putString("entry_point", entryPoint)
            args.putString("key.analytics.flow", flow?.name)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog and view are created, so the no-frame full-screen
        // style applies.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
        // Scoped to the activity, so this dialog shares the instance with other screens that use
        // repayLiveData and chequeData.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent and then bound, so the dialog's window supplies
        // the layout parameters.
        binding = ChequeBinding2.bind(inflater.inflate(R.layout.sub_cheque_receipt, null, false))
        binding.setLoading(loading)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request codes pair with the click listeners below: 12548 comes from the continue
            // button (save), 12549 from the share button. A denied or cancelled request leaves
            // grantResults empty or denied, and nothing happens.
            12548 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) saveCheque(false)
            12549 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) saveCheque(true)
        }
    }

    /**
     * Both branches screenshot the same scroll view and parent layout. Only the message passed in
     * and the final flag differ between sharing and saving to the gallery.
     */
    fun saveCheque(forShare: Boolean) {
        if (forShare) {
            AmountFormatter.saveScreenshot(requireContext(), binding.scrollViewCheque, binding.parentCheque, "", true)
        } else {
            AmountFormatter.saveScreenshot(
                requireContext(),
                binding.scrollViewCheque,
                binding.parentCheque,
                getString(R.string.cheque_saved_to_gallery),
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing jsonToSave argument becomes the text "null" through toString. entryPoint and
        // analyticsFlow are set in onViewCreated, which runs before the first onResume.
        getEventBus().logEvent(TransactionEvent(entryPoint, arguments?.getString("jsonToSave").toString(), analyticsFlow))
        getEventBus().logEvent(MerchantReceiptScreen())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (analyticsEnabled) {
            viewLifecycleOwner.lifecycleScope.launch {

            }

        }

        ViewUtils.scaleInView(400, binding.imageViewDone)
        ViewUtils.scaleInView(300, binding.imageViewLogoText)
        ViewUtils.scaleInView(450, binding.text0)
        ViewUtils.scaleInView(500, binding.textViewAmount)
        ViewUtils.slideInFromTop(300, binding.text1)
        ViewUtils.slideInFromTop(350, binding.textViewCardNumber)
        ViewUtils.slideInFromTop(300, binding.text2)
        ViewUtils.slideInFromTop(350, binding.textViewReceiver)
        ViewUtils.slideInFromTop(300, binding.text3)
        ViewUtils.slideInFromTop(350, binding.textViewSum)
        ViewUtils.slideInFromTop(300, binding.text3)
        ViewUtils.slideInFromTop(350, binding.textViewSum)
        ViewUtils.slideInFromBottom(400, binding.rvBtnContinue)

        val savedJson = arguments?.getString("jsonToSave")

        // Matches the "null" text the factory writes when no template JSON was given.
        if (savedJson == "null") binding.btnChequeShare.visibility = View.GONE
        binding.btnChequeShare.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveCheque(true)
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    12549
                )
            }
        }
        // A missing canRepay key defaults to true, so the repeat button shows unless the factory
        // was told otherwise.
        binding.btnChequeRepeat.visibility = if (arguments?.getBoolean("canRepay", true) == true) View.VISIBLE else View.GONE
        binding.btnChequeRepeat.setOnClickListener {
            // The collector launched further down sees this value, clears it and dismisses. The
            // explicit dismiss here closes the dialog either way.
            mainViewModel.repayLiveData.postValue(savedJson)
            dismissAllowingStateLoss()
        }
        binding.btnChequeHome.setOnClickListener {
            // Finishes the current activity and starts a fresh MainActivity.
            requireActivity().finish()
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }
        binding.rvBtnContinue.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveCheque(false)
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    12548
                )
            }
        }

        entryPoint = arguments?.getString("entry_point")
        // valueOf throws for any text that is not a constant name, so this key must only hold
        // names written by the factory.
        analyticsFlow = arguments?.getString("key.analytics.flow")?.let { AnalyticsCategory.valueOf(it) }

        // Treated as a phone payment unless the flag is explicitly false. If arguments is null,
        // null != false is true.
        val phonePayment = arguments?.getBoolean("phonePayment") != false

        val senderCardNumber = arguments?.getString("senderCardNumber")
        val senderName = arguments?.getString("senderName")
        // A non-null cast, so the fragment must be created through the factory or this throws.
        val createChequeResponse = arguments?.getSerializable("createChequeResponse") as CreateChequeModel
        // Logged only on first creation; a recreated fragment has a saved state and skips the
        // event. Example: amount 150000.0 gives revenue 1500, and commission "2500" gives 25. Text
        // that isn't a number makes the commission null, so its key is left out.
        if (savedInstanceState == null) run {
            val revenue = (createChequeResponse.amount / 100).toLong()
            val commission = createChequeResponse.sender?.commissionAmount?.toLongOrNull()?.div(100)
            val paymentType = createChequeResponse.receiver?.name
            getEventBus().logEvent(
                AnalyticsEvent4(
                    AnalyticsEventType.TRANSACTION_SUCCESS,
                    buildMap<AnalyticsKey, Any> {
                        put(AnalyticsKey.KEY_REVENUE, revenue)
                        put(AnalyticsKey.KEY_CURRENCY, "UZS")
                        if (commission != null) put(AnalyticsKey.KEY_TRANSACTION_COMMISSION, commission)
                        if (paymentType != null) put(AnalyticsKey.KEY_PAYMENT_TYPE, paymentType)
                    }
                )
            )
        }
        // Any non-null monitoring id switches the header icon and title to the receipt variant.
        val qrId = createChequeResponse.sender?.data?.monitoringChequeId
        if (qrId != null) {
            binding.imageViewChequeType.setImageResource(R.drawable.ic_receipt)
            binding.textViewChequeType.text = getString(R.string.receipt)
        }
        binding.textViewAccount.visibility = View.GONE
        binding.textAccount.visibility = View.GONE
        binding.text0.text = getString(R.string.payment_success)

        if (phonePayment) {
            binding.textRecipient.visibility = View.VISIBLE
            binding.textViewRecipient.visibility = View.VISIBLE
            // If formatting the number with the 998 prefix throws, the receiver falls back to the
            // receiver name or the account. That fallback runs only when receiver is non-null;
            // otherwise the text stays as it was.
            try {
                binding.textViewReceiver.text = ViewUtils.formatPhoneNumber("998" + createChequeResponse.account)
            } catch (e: Exception) {
                if (createChequeResponse.receiver != null) {
                    val providerName = createChequeResponse.receiver?.name ?: createChequeResponse.account
                    binding.textViewReceiver.text = providerName
                }
            }
        } else {
            binding.textViewAccount.visibility = View.VISIBLE
            binding.textAccount.visibility = View.VISIBLE
            binding.textViewReceiver.text = createChequeResponse.receiver?.name ?: createChequeResponse.account
            binding.textViewAccount.text = createChequeResponse.account
        }
        // Prefers the sender's amount and falls back to the response amount; textViewTotal below
        // uses the same rule.
        binding.textViewAmount.text = AmountFormatter.formatAmountUzs(
            createChequeResponse.sender?.amount?.toDouble() ?: createChequeResponse.amount
        )
        binding.textViewRecipient.text = createChequeResponse.recipientShortName
        binding.textViewCardNumber.text = senderCardNumber
        binding.textViewSenderName.text = senderName
        // Both null and empty values hide the label and the value row together.
        if (senderCardNumber == null || senderCardNumber == "") {
            binding.text1.visibility = View.GONE
            binding.textViewCardNumber.visibility = View.GONE
        }
        if (senderName == null || senderName == "") {
            binding.textSenderName.visibility = View.GONE
            binding.textViewSenderName.visibility = View.GONE
        }
        binding.textViewSum.text = AmountFormatter.formatAmountUzs(createChequeResponse.amount)
        // A missing commission is shown as a formatted zero.
        binding.textViewCommission.text = AmountFormatter.formatAmountUzs(createChequeResponse.sender?.commissionAmount?.toDouble() ?: 0.0)
        // The date shown is the current device time when the view is built, not a time taken from
        // the response.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val date = calendar.time
        binding.textViewDate.text = ViewUtils.formatDateTimeShort(format.format(date))
        binding.textViewTotal.text = AmountFormatter.formatAmountUzs(createChequeResponse.sender?.amount?.toDouble() ?: createChequeResponse.amount)

        binding.layoutChequeQR.setVisibility(View.VISIBLE)
        ViewUtils.setOnSafeClickListener(binding.layoutChequeQR) {
            listener?.onAction()
        }
        binding.btnChequeClose.setOnClickListener {
            onDone?.invoke()
            dismissAllowingStateLoss()
        }

        // Amount and recipient id from the saved template JSON, or null if it can't be read
        val jsonToSave = runCatching { arguments?.getString("jsonToSave")?.let { Gson().fromJson(it, JsonObject::class.java) as JsonObject? }?.let { jk -> jk.get("amount")?.asDouble to jk.get("recipientId")?.asLong } }.getOrNull()
        // Passes the (amount, recipientId) pair, or null, to ChequeDataCallback along with this
        // fragment.
        getMainViewModel().chequeData.observe(viewLifecycleOwner, ChequeDataCallback(this, jsonToSave))

        viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // LiveData.asFlow emits the latest value on collection, so the value is reset
                    // to null first. Without that, a repay request left in the shared ViewModel
                    // would keep dismissing later dialogs as they open.
                    mainViewModel.repayLiveData.asFlow().collect { chequeJson: String? ->
                        if (chequeJson != null) {
                            mainViewModel.repayLiveData.value = null
                            onDone?.invoke()
                            dismissAllowingStateLoss()
                        }
                    }
                } catch (e: Exception) {

                }
            }

        val mainActivity = activity as? MainActivity
        val intent = mainActivity?.intent
        // Clears the deep-link data and the "url" extra from MainActivity's intent, so they are
        // not handled again after this payment. getExtras returns a copy, so the edited bundle
        // must be written back with replaceExtras.
        intent?.data = null
        val extras = intent?.extras
        extras?.remove("url")
        extras?.let { intent?.replaceExtras(it) }
    }

}
