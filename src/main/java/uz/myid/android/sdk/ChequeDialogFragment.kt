/*
 * Shows a full-screen result dialog for a completed transfer. newInstance packs the transfer
 * result and the display values into the fragment's arguments, and onViewCreated reads them back
 * to fill, show or hide the cheque rows and to wire its buttons. Share and save both go through a
 * version-dependent permission path using request codes 12551 and 12550, which
 * onRequestPermissionsResult maps back to saveCheque(true) or saveCheque(false). The
 * activity-scoped MainViewModel flips isLoading through two LiveData streams. Closing by back
 * press or the continue button defers dismiss by 100 ms, and onDismiss then notifies a parent
 * fragment that implements ChequeListener.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.myid.android.sdk.P2PResult as ResultP2P
import uz.anormobile.retail.R

/**
 * Expects to be built through newInstance, because onViewCreated casts the "payP2PResponse"
 * argument to ResultP2P with no fallback.
 */
class ChequeDialogFragment : DialogFragment() {

    lateinit var binding: ChequeBinding
    lateinit var mainViewModel: MainViewModel
    /**
     * Stays null unless the parent fragment implements ChequeListener, in which case dismissal
     * reaches nobody.
     */
    private var listener: ChequeListener? = null
    /**
     * Handed to the binding in onCreateView so the layout follows it; set true on
     * chequeLoadLiveData and false on dismissLoadingLiveData.
     */
    val isLoading = ObservableBoolean(false)

    interface ChequeListener {
        fun onChequeClosed()
    }

    companion object ChequeFactory {

        @JvmStatic
        fun newInstance(cr:ResultP2P, senderCardNumber:String, senderName:String,
                        receiverName:String?, receiverCard:String?, currency:String,
                        usdAmount:Double?, exchange:Boolean?,
                        isStock: Boolean? = false, currentStock: Long? = 0, limitStock: Long? = 0,
                        showChequeFromScreen:String? =null) =
            ChequeDialogFragment().apply {
                // Null optionals are stored as defaults: usdAmount 0.0, exchange and isStock
                // false, currentStock and limitStock 0, while receiverCard, receiverName and
                // show_cheque_from_screen stay nullable. These keys must match the ones read in
                // onViewCreated.
                arguments = Bundle().apply {
                    putSerializable("payP2PResponse", cr)
                    putString("senderCardNumber", senderCardNumber)
                    putString("senderName", senderName)
                    putString("currency", currency)
                    putDouble("usdAmount", usdAmount?:0.0)
                    putBoolean("exchange", exchange?:false)  //Обмен
                    putBoolean("isStock", isStock?:false)  //Приобретение/Продажа Stock
                    putString("receiverCard", receiverCard)
                    putString("receiverName", receiverName)
                    putString("jsonToSave", Gson().toJson(null as Any?))
                    putLong("currentStock", currentStock ?:0)
                    putLong("limitStock", limitStock ?:0)

                    putString("show_cheque_from_screen", showChequeFromScreen)
                }
            }

        /** The bus the cheque's click handlers post their analytics events on. */
        fun getEventBus(): AppEventBus = AppComponentHolder.instance.component().eventBus()
    }

    /**
     * Performs the same component lookup as the companion's getEventBus, for use inside the
     * instance.
     */
    private fun getEventBus(): AppEventBus = AppComponentHolder.instance.component().eventBus()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast, so a parent of another type or no parent leaves listener null instead of
        // throwing.
        listener = parentFragment as? ChequeListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onChequeClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog shares one MainViewModel instance with the
        // activity's other fragments.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Must run before onCreateDialog, which reads theme; onCreate comes first, so the dialog
        // gets R.style.FullScreenDialog2 with no frame.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * super is never called, so the default cancel does not run; the host's home tab is
             * reset first and the dialog is closed afterwards.
             */
            override fun onBackPressed() {
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).resetToHomeTab()
                }

                try {
                    // Dismiss is deferred 100 ms on the main looper; if posting throws, the dialog
                    // is dismissed at once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        this.dismiss()
                    }, 100)
                } catch (e: Exception) {
                    Logger2.logDebug(e.message)
                    this.dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the dialog attaches the returned root.
        binding = ChequeBinding.inflate(inflater, null, false)
        binding.isLoading = isLoading
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 33+ it always requests the media permissions, so saving happens only in the
        // result callback; on API 29–32 it saves directly; below 29 it saves at once only if
        // READ_EXTERNAL_STORAGE is already granted.
        fun takeScreenshot() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ), 12550
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveCheque(false)
            } else {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        12550
                    )
                } else {
                    saveCheque(false)
                }
            }
        }

        // Same three branches as takeScreenshot, but with request code 12551 and the share flag
        // true.
        fun shareCheque() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ), 12551
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveCheque(true)
            } else {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        12551
                    )
                } else {
                    saveCheque(true)
                }
            }
        }

        PanUtils.scaleInView(400, binding.imageViewDone)
        PanUtils.scaleInView(300, binding.imageViewLogoText)
        PanUtils.scaleInView(450, binding.text0)
        PanUtils.scaleInView(500, binding.textViewAmount)
        PanUtils.slideInFromTop(300, binding.text1)
        PanUtils.slideInFromTop(350, binding.textViewCardNumber)
        PanUtils.slideInFromTop(300, binding.text2)
        PanUtils.slideInFromTop(350, binding.textViewReceiver)
        PanUtils.slideInFromTop(300, binding.text3)
        PanUtils.slideInFromTop(350, binding.textViewSum)
        PanUtils.slideInFromTop(300, binding.text3)
        PanUtils.slideInFromTop(350, binding.textViewSum)
        binding.dividerView.visibility = View.GONE

        PanUtils.slideInFromBottom(400, binding.rvBtnContinue)

        // Captured by the continue handler below to decide which tab reset applies.
        val fromScreen = arguments?.getString("show_cheque_from_screen")

        binding.buttonFirst.setOnClickListener{
            shareCheque()
        }
        binding.buttonSecond.setOnClickListener {
            takeScreenshot()
        }
        binding.rvBtnContinue.setOnClickListener {
            // These three flags are cleared on every continue press, whatever the source screen.
            UzCodeUtils.walletHistoryReceived = false
            UzCodeUtils.walletReceptReceived = false
            UzCodeUtils.walletMonitoringReceived = false

            // Only from the P2P-plus screen with isMCCChecked set; clearing the flag keeps a later
            // press from repeating the template-tab reset.
            if (fromScreen == "from_p2p_plus_screen") {
                try {
                    if (isMCCChecked) {
                        isMCCChecked = false
                        UzCodeUtils.bothWalletsReadyToReset = true
                        if (requireActivity() is MainActivity) {
                            (requireActivity() as MainActivity).resetToTemplateTab()
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logError(e.message)
                }
            }

            // takeIf yields null for "from_transfer", so that source keeps its current tab while
            // every other source, including null, resets to home.
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).takeIf { fromScreen != "from_transfer" }
                    ?.resetToHomeTab()
            }

            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    dismiss()
                }, 100)
            } catch (e: Exception) {
                Logger2.logDebug(e.message)
                dismiss()
            }
        }



        // Bundle getters return 0.0, false or 0 for missing keys, so the elvis fallbacks here only
        // apply when arguments itself is null.
        val usdAmount = arguments?.getDouble("usdAmount")
        val senderCardNumber = arguments?.getString("senderCardNumber")
        val senderName = arguments?.getString("senderName")
        val receiverCard = arguments?.getString("receiverCard")
        val receiverName = arguments?.getString("receiverName")
        val currency = arguments?.getString("currency")?:""
        val exchange = arguments?.getBoolean("exchange")
        val isStock = arguments?.getBoolean("isStock")?:false
        val currentStock = arguments?.getLong("currentStock")?:0
        val limitStock = arguments?.getLong("limitStock")?:0
        val showChequeFromScreen = arguments?.getString("show_cheque_from_screen")
        val cr = arguments?.getSerializable("payP2PResponse") as ResultP2P

        // Posted once per view creation, only for the cross-conversion and master-exchange
        // sources.
        if (showChequeFromScreen == "from_cross_conversion") {
            getEventBus().post(CrossConversionStatus())
        } else if(showChequeFromScreen == "from_master_exchange"){
            getEventBus().post(ExchangeScreenEvent(EventType.EXCHANGE_STATUS_VIEW.value,"Status", withScreenFrom = true))
        }

        // The receipt icon and label change only when the sender data carries a
        // monitoringChequeId.
        if (cr.sender.data?.monitoringChequeId != null) {
            binding.receiptIcon.setImageResource(R.drawable.ic_receipt)
            binding.receiptLabel.text = getString(R.string.receipt)
        }

        // An empty or null sender name hides both its label and its value.
        if (senderName.isNullOrEmpty().not()) {
            binding.senderNameValue.text = senderName
        } else {
            binding.senderNameValue.visibility = View.GONE
            binding.senderNameLabel.visibility = View.GONE
        }

        if (senderCardNumber.isNullOrEmpty()) {
            binding.text1.visibility = View.GONE
            binding.textViewCardNumber.visibility = View.GONE
        }
        // Text is set even when the row was hidden just above.
        binding.textViewCardNumber.text = senderCardNumber

        binding.receiverCardValue.text = receiverCard
        if (receiverCard.isNullOrEmpty()) {
            binding.receiverCardLabel.visibility = View.GONE
            binding.receiverCardValue.visibility = View.GONE
        }

        // An explicit receiverName wins; null falls back to the recipient name in the result.
        binding.textViewReceiver.text = receiverName ?: cr.recipient.name
        binding.text3.text = getString(R.string.amount_currency,"${cr.sender.code.toString().toAlphaCurrencyWithUzs()}")

        binding.textViewSum.text = UiUtils.formatSignedAmount(cr.sender.amount, null, cr.sender.code.toString().toAlphaCurrencyWithUzs())

        // Cross amount
        if (cr.sender.code != cr.recipient.code) {
            // Recipient-side rows appear only when sender and recipient currency codes differ,
            // each labelled with its own alpha code.
            binding.textViewCrossAmount.visibility = View.VISIBLE
            binding.textViewCrossAmount.text = getString(R.string.amount_currency,"${cr.recipient.code.toString().toAlphaCurrencyWithUzs()}")
            binding.textViewCrossSum.visibility = View.VISIBLE
            binding.textViewCrossSum.text = UiUtils.formatSignedAmount(cr.recipient.amount, null, cr.recipient.code.toString().toAlphaCurrencyWithUzs())
        }

        // Three layouts: exchange shows the sender amount in its own code with a zero secondary
        // and hides the sum row; stock shows the sender amount in the passed currency with a zero
        // secondary; otherwise cr.amount is primary and the secondary is sender minus recipient,
        // e.g. 101.0 − 100.0 = 1.0.
        if (exchange == true) {
            binding.textViewSumValue.visibility = View.GONE
            binding.textViewSumLabel.visibility = View.GONE
            binding.textViewAmountSecondary.text =  UiUtils.formatSignedAmount(0.00, null, currency)

            binding.textViewAmount.text =  UiUtils.formatCurrencyAmount(cr.sender.amount, cr.sender.code.toString())
        } else if (isStock == true) {
            binding.textViewAmountSecondary.text =  UiUtils.formatSignedAmount(0.00, null, currency)
            binding.textViewAmount.text =  UiUtils.formatSignedAmount(cr.sender.amount, null, currency)
        } else {
            binding.textViewAmount.text = UiUtils.formatSignedAmount(cr.amount, null, currency)
            binding.textViewAmountSecondary.text =  UiUtils.formatSignedAmount((cr.sender.amount -cr.recipient.amount), null, currency)
        }

        // The date shown is the device's current time at view creation, not a time taken from the
        // result; it is formatted with this pattern, then reformatted by PanUtils.formatDateTime.
        val datePatter = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        val curDateTime = SimpleDateFormat(datePatter, Locale.getDefault()).format(Calendar.getInstance().time)
        PanUtils.formatDateTime(curDateTime).let {
            binding.textViewDate.text = it
        }
        // A masked card number such as one containing "****" shows the sender amount; an unmasked
        // or null number shows the recipient amount.
        if (senderCardNumber != null && senderCardNumber.contains("*")) {
            binding.textViewSumValue.text = UiUtils.formatSignedAmount(cr.sender.amount, null, currency)
        } else {
            binding.textViewSumValue.text = UiUtils.formatSignedAmount(cr.recipient.amount, null, currency)
        }

        // Stock
        if (isStock == true) {
            binding.stockContainer.visibility = View.VISIBLE
            binding.stockLabel.visibility = View.VISIBLE
            // Remaining stock is currentStock minus the sender amount, e.g. 1000 − 250.0 = 750.0;
            // the Long minus Double gives a Double.
            binding.currentStockValue.text = UiUtils.formatAmountUzs(currentStock - cr.sender.amount)
            binding.limitStockValue.text = UiUtils.formatAmountUzs(limitStock.toDouble())
        } else {
            binding.stockContainer.visibility = View.GONE
            binding.stockLabel.visibility = View.GONE
        }


        // Forwards the same result and source screen to the cheque map dialog, posting an extra
        // event first for the master-exchange source.
        binding.buttonThird.setOnClickListener {
            if (showChequeFromScreen == "from_master_exchange") {
                getEventBus().post(P2PExchangeEvent())
            }

            // Keys match the ones newInstance uses, so the next destination reads the result the
            // same way.
            val bundle = bundleOf(
                "payP2PResponse" to cr,
                "show_cheque_from_screen" to showChequeFromScreen
            )

            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).navController.navigate(
                    R.id.to_nav_cheque_map_dialog,
                    bundle
                )
            }
        }

        // Observed with viewLifecycleOwner, so both observers are removed when the view is
        // destroyed and cannot touch a dead binding.
        mainViewModel.chequeLoadLiveData.observe(viewLifecycleOwner) {
            isLoading.set(true)
        }

        mainViewModel.dismissLoadingLiveData.observe(viewLifecycleOwner) {
            isLoading.set(false)
        }

        // The cast throws when the host is not MainActivity; the exception is caught and only
        // logged.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
            Logger2.logError(e.message)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, so on API 33 READ_MEDIA_IMAGES alone decides; a
        // denial or an empty result does nothing.
        when (requestCode) {
            12550 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveCheque(false)
                }
            }
            12551 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveCheque(true)
                }
            }
        }
    }

    /**
     * true passes an empty message and the share flag; false passes the saved-to-gallery message.
     * Both capture scrollViewCheque and parentCheque.
     */
    fun saveCheque(saveTo: Boolean) {
        if (saveTo) {
            UiUtils.saveScreenshot(requireContext(), binding.scrollViewCheque, binding.parentCheque, "", true)
        } else {
            UiUtils.saveScreenshot(
                requireContext(),
                binding.scrollViewCheque,
                binding.parentCheque,
                getString(R.string.cheque_saved_to_gallery),
                false
            )
        }
    }

}
