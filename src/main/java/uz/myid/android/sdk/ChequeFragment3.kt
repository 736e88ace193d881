/*
 * Shows a full-screen receipt for a completed payment, built only from the arguments Bundle that
 * ChequeFragmentFactory.newInstance fills. onCreate gets the activity-scoped MainViewModel and
 * onCreateView inflates the binding. onViewCreated then reads the arguments, animates and fills
 * the views, wires the buttons and observes the view model's cheque streams. Because mainViewModel
 * and binding are lateinit, nothing may touch them before the lifecycle has passed onCreate and
 * onCreateView. Saving the cheque image goes through saveCheque, either directly or after a
 * permission result, and analytics go through the shared tracker.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

class ChequeFragment3 : DialogFragment() {

    /**
     * Optional callback that stays null unless a caller assigns it.
     */
    @JvmField
    var listener: ChequeListener? = null

    /**
     * Bound into the layout through setLoading in onCreateView, so setting it updates the bound
     * views without touching them directly.
     */
    @JvmField
    val loadingState = ObservableBoolean(false)

    lateinit var binding: ChequeBinding2
    lateinit var mainViewModel: MainViewModel

    /**
     * Set from the is_transfer argument in onViewCreated. onResume runs after that, so the value
     * it reads there is already current.
     */
    @JvmField
    var isTransfer: Boolean = false

    @JvmField
    var pendingId: Long = -1L

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /**
         * Looked up from the app component on every access rather than cached.
         */
        @JvmStatic
        val tracker: AnalyticsManager
            get() = AppComponentHolder.holder.component().analyticsManager()
    }

    /**
     * Both branches render the same scroll view and parent. The flag only picks the last two
     * arguments: true passes an empty message and true, while false passes the saved-to-gallery
     * string and false.
     */
    fun saveCheque(isRequestingPermission: Boolean) {
        if (isRequestingPermission) {
            UiUtils.saveChequeImage(requireContext(), binding.scrollViewCheque, binding.parentCheque, "", true)
        } else {
            UiUtils.saveChequeImage(
                requireContext(),
                binding.scrollViewCheque,
                binding.parentCheque,
                getString(R.string.cheque_saved_to_gallery),
                false,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme that onCreateDialog reads comes from this call, so it must run before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)
        // The view model is held by the host activity rather than this fragment, so its values
        // outlive the fragment. This is why onDestroy resets chequeStatus.
        mainViewModel = ActivityViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back does not dismiss at once. It first switches MainActivity to its home tab when
             * that is the host, then posts DialogDismissRunnable to the main looper 100 ms later.
             */
            override fun onBackPressed() {
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).resetToHomeTab()
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    DialogDismissRunnable(this, 20),
                    100L,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChequeBinding2.inflate(inflater)
        binding.setLoading(loadingState)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the status still held by the activity-scoped view model, so the next observer of
        // chequeStatus starts from null instead of this cheque's last value.
        mainViewModel.chequeStatus.setValue(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each request code maps to one saveCheque variant, and the save runs only when the first
        // result is granted. An empty grantResults array, as on a cancelled request, does nothing.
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

    override fun onResume() {
        super.onResume()
        if (isTransfer) {
            tracker.logEvent(TransferStatusViewEvent())
        }
    }

    fun interface ChequeListener {
        fun onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.onChequeShown()

        isTransfer = arguments?.getBoolean("is_transfer") ?: false

        // Staggered entrance: each view starts after its delay in milliseconds, so the header,
        // amount and detail rows appear in sequence.
        PanUtils.fadeInDelayed(400L, binding.imageViewDone)
        PanUtils.fadeInDelayed(300L, binding.imageViewLogoText)
        PanUtils.fadeInDelayed(450L, binding.text0)
        PanUtils.fadeInDelayed(500L, binding.textViewAmount)
        PanUtils.slideInDelayed(300L, binding.text1)
        PanUtils.slideInDelayed(350L, binding.textViewCardNumber)
        PanUtils.slideInDelayed(300L, binding.text2)
        PanUtils.slideInDelayed(350L, binding.textViewReceiver)
        PanUtils.slideInDelayed(300L, binding.text3)
        PanUtils.slideInDelayed(350L, binding.textViewSum)
        PanUtils.slideInDelayed(300L, binding.text3)
        PanUtils.slideInDelayed(350L, binding.textViewSum)

        val jsonToSave = arguments?.getString("jsonToSave")
        // With no saved JSON payload the template button is hidden. Its click listener below still
        // receives the null.
        if (jsonToSave == null) {
            binding.btnSaveTemplate.visibility = View.GONE
        }

        PanUtils.riseInDelayed(400L, binding.rvBtnContinue)

        binding.btnChequeAction.setOnClickListener(FragmentClickDispatcher(this, 15))

        binding.btnChequeRepeat.visibility = if (isTransfer) View.VISIBLE else View.GONE
        binding.btnChequeRepeat.setOnClickListener(RepeatClickDispatcher(this, 22))

        mainViewModel.transferCheque.observe(
            viewLifecycleOwner,
            ObserverWrapper(ChequeTransferObserver(this)),
        )

        binding.btnSaveTemplate.setOnClickListener(SaveClickDispatcher(13, this, jsonToSave))
        binding.rvBtnContinue.setOnClickListener(ContinueClickDispatcher(this, 15))

        // coroutine bound to the view lifecycle
        CoroutineLauncher.launchDefault(
            LifecycleScopes.scopeOf(viewLifecycleOwner),
            null,
            null,
            ChequeStateCollector(this, null),
            3,
        )

        mainViewModel.chequeStatus.observe(
            viewLifecycleOwner,
            ObserverWrapper(ChequeStatusObserver(this)),
        )

        mainViewModel.chequeEvent.observe(
            viewLifecycleOwner,
            ObserverWrapper(ChequeEventObserver(this)),
        )

        // Bundle getters return 0 or false for absent keys. The factory also stores a null USD
        // amount as 0.0, so amountUsd is null only when there are no arguments at all.
        val amountUsd = arguments?.getDouble("usdAmount")
        val senderCardNumber = arguments?.getString("senderCardNumber")
        val senderName = arguments?.getString("senderName")
        val receiverCardNumber = arguments?.getString("receiverCard")
        val receiverName = arguments?.getString("receiverName")
        var currency = arguments?.getString("currency") ?: ""
        var exchange = arguments?.getBoolean("exchange") ?: false
        var isStock = arguments?.getBoolean("isStock") ?: false
        val currentStock = arguments?.getLong("currentStock") ?: 0L
        val limitStock = arguments?.getLong("limitStock") ?: 0L
        val chequeData = arguments?.getSerializable("payP2PResponse") as ResultP2P

        // The amount is divided by 100 and truncated: 150075 becomes 1500.75, then 1500.
        val revenue = (chequeData.amount / 100.0).toLong()
        // Commission is the debit beyond the credit. For example, debit 101000 and credit 100000
        // give 1000 / 100.0 = 10. Stock payments report 0.
        val p2pCommission =
            if (!isStock) ((chequeData.debit.amount - chequeData.credit.amount) / 100.0).toLong() else 0L

        tracker.logEvent(
            AnalyticsEvent4(
                AnalyticsEventType.P2P_TRANSFER,
                mapOf(
                    AnalyticsParamKey.KEY_REVENUE to revenue,
                    AnalyticsParamKey.KEY_P2P_COMMISSION to p2pCommission,
                    AnalyticsParamKey.KEY_CURRENCY to currency,
                ),
            ),
        )

        isTransfer = arguments?.getBoolean("is_transfer") ?: false

        // The icon and title switch to the receipt variant only when the debit side carries
        // receipt data.
        chequeData.debit.receipt?.let { receipt ->
            if (receipt.receiptData != null) {
                binding.imageViewChequeType.setImageResource(R.drawable.ic_receipt)
                binding.textViewChequeType.text = getString(R.string.receipt)
            }
        }
        // Only a nonzero USD amount makes the USD title and value visible. A null or 0.0 amount
        // leaves them as the layout defines them.
        if (amountUsd != null && amountUsd != 0.0) {
            binding.textUsdAmountTitle.visibility = View.VISIBLE
            binding.textViewUsdAmount.visibility = View.VISIBLE
            binding.textViewUsdAmount.text = UiUtils.formatAmount(amountUsd, null, "USD")
        }
        if (senderName.isNullOrEmpty()) {
            binding.textViewSenderName.visibility = View.GONE
            binding.textSenderNameTitle.visibility = View.GONE
        } else {
            binding.textViewSenderName.text = senderName
        }
        if (senderCardNumber.isNullOrEmpty()) {
            binding.text1.visibility = View.GONE
            binding.textViewCardNumber.visibility = View.GONE
        }
        binding.textViewCardNumber.text = senderCardNumber
        // Falls back to the credit side's owner name when no receiver name was passed.
        binding.textViewReceiver.text = receiverName ?: chequeData.credit.ownerName
        if (receiverCardNumber.isNullOrEmpty()) {
            binding.textReceiverCardTitle.visibility = View.GONE
            binding.textViewReceiverCard.visibility = View.GONE
        }
        // The card number is reformatted only when it has no '*' and does not start with "2". For
        // example, "1111 2222 3333 4444" is stripped to "1111222233334444" and passed to
        // formatCardNumber. A value like "1111 **** 4444", or null, is shown as given.
        binding.textViewReceiverCard.text =
            if (receiverCardNumber != null &&
                !StringUtils2.containsChar(receiverCardNumber, '*') &&
                !StringUtils.startsWith(receiverCardNumber, "2", false)
            ) {
                PanUtils.formatCardNumber(StringUtils2.stripChar(receiverCardNumber, ' '))
            } else {
                receiverCardNumber
            }

        binding.textViewSum.text = UiUtils.formatAmount(chequeData.amount, null, currency)
        // The label is the localized amount string followed by the currency, e.g. currency "USD"
        // appends " USD".
        binding.text3.text = getString(R.string.amount) + " " + currency

        // Exchange cheques hide the total and show zero commission. The amount is formatted with
        // the debit's own currency code instead of the passed currency.
        if (exchange) {
            binding.textViewTotal.visibility = View.GONE
            binding.textTotalTitle.visibility = View.GONE
            binding.textViewCommission.text = UiUtils.formatAmount(0.0, null, currency)
            binding.textViewAmount.text =
                UiUtils.formatAmountWithCode(
                    chequeData.debit.amount,
                    chequeData.debit.currencyCode.toString(),
                )
        } else {
            // The QR block shows only when the debit has a nonzero qrAmount. The click action is
            // attached either way and receives the full cheque data.
            val amountWithoutFee = !(chequeData.debit.qrAmount == 0.0)
            if (amountWithoutFee) {
                binding.layoutChequeQR.visibility = View.VISIBLE
            } else {
                binding.layoutChequeQR.visibility = View.GONE
            }
            PanUtils.setSafeClickListener(
                binding.layoutChequeQR,
                QrClickAction(chequeData, this),
            )
            // Stock payments show zero commission and the debited amount. Other payments show the
            // cheque amount, with debit minus credit as commission, e.g. 101000 - 100000 = 1000
            // before formatting.
            if (isStock) {
                binding.textViewCommission.text = UiUtils.formatAmount(0.0, null, currency)
                binding.textViewAmount.text = UiUtils.formatAmount(chequeData.debit.amount, null, currency)
            } else {
                binding.textViewAmount.text = UiUtils.formatAmount(chequeData.amount, null, currency)
                binding.textViewCommission.text =
                    UiUtils.formatAmount(chequeData.debit.amount - chequeData.credit.amount, null, currency)
            }
        }

        // The date shown is the device's current time when the view is created, formatted to this
        // pattern and then reformatted by formatChequeDate. It is not a timestamp from the
        // response.
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val currentRealDate = fmt.format(Calendar.getInstance().time)
        binding.textViewDate.text = PanUtils.formatChequeDate(currentRealDate)

        if (senderCardNumber != null &&
            StringUtils2.containsText(
                senderCardNumber,
                "*",
                false,
            )
        ) {
            binding.textViewTotal.text = UiUtils.formatAmount(chequeData.debit.amount, null, currency)
        } else {
            binding.textViewTotal.text = UiUtils.formatAmount(chequeData.debit.amount, null, currency)
        }

        // Remaining stock is the passed currentStock minus this debit, e.g. 500000 - 120000 =
        // 380000. The limit is shown as passed.
        if (isStock) {
            binding.layoutStock.visibility = View.VISIBLE
            binding.textStockTitle.visibility = View.VISIBLE
            binding.textViewStockLeft.text = UiUtils.formatStock(currentStock - chequeData.debit.amount)
            binding.textViewStockLimit.text = UiUtils.formatStock(limitStock.toDouble())
        } else {
            binding.layoutStock.visibility = View.GONE
            binding.textStockTitle.visibility = View.GONE
        }

        binding.btnChequeDetails.setOnClickListener(ClickDispatcher6(11, chequeData, this))

        // The installment values are set last, so they overwrite the commission, sum and total set
        // above. They also hide the QR and extra blocks whatever qrAmount is.
        val isInstallment = arguments?.getBoolean("isInstallment", false) ?: false

        if (isInstallment) {
            val totalAmount = arguments?.getDouble("totalAmount", 0.0) ?: 0.0
            val commissionAmount = arguments?.getDouble("commissionAmount", 0.0) ?: 0.0
            val amount = arguments?.getDouble("amount", 0.0) ?: 0.0

            binding.textViewCommission.text = UiUtils.formatAmount(commissionAmount, null, currency)
            binding.textViewSum.text = UiUtils.formatAmount(amount, null, currency)
            binding.textViewTotal.text = UiUtils.formatAmount(totalAmount, null, currency)
            binding.layoutChequeQR.visibility = View.GONE
            binding.layoutChequeExtra.visibility = View.GONE
        }

        // The review request runs only when the host is MainActivity. With any other host the cast
        // throws, and the exception message is only logged.
        try {
            (requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
            ErrorLogger.tree.log(e.message)
        }

        tracker.logEvent(StatusViewScreen(arguments?.getString("entry_point_key")))
    }

    interface ChequeCallback

    /**
     * Stores every value onViewCreated reads, under the same keys. Nullable numeric and boolean
     * inputs are replaced by 0, 0.0 or false before storing.
     */
    object ChequeFragmentFactory {
        @JvmStatic
        fun newInstance(
            chequeData: ResultP2P,
            senderCardNumber: String,
            senderName: String,
            receiverCardNumber: String?,
            receiverName: String?,
            jk: JsonPayload?,
            currency: String,
            amountUsd: Double?,
            exchange: Boolean?,
            isStock: Boolean? = false,
            currentStock: Long? = 0L,
            limitStock: Long? = 0L,
            isTransfer: Boolean = false,
            totalAmount: Double = 0.0,
            commissionAmount: Double = 0.0,
            amount: Double = 0.0,
            isInstallment: Boolean = false,
            entryPointKey: String? = null,
        ): ChequeFragment3 =
            ChequeFragment3().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("payP2PResponse", chequeData)
                        putString("senderCardNumber", senderCardNumber)
                        putString("senderName", senderName)
                        putString("currency", currency)
                        putDouble("usdAmount", amountUsd ?: 0.0)
                        putBoolean("exchange", exchange ?: false)
                        putBoolean("isStock", isStock ?: false)
                        putString("receiverCard", receiverCardNumber)
                        putString("receiverName", receiverName)
                        // jk is serialized with Gson only when present. Leaving the key out is
                        // what hides the save-template button.
                        jk?.let { jsonData ->
                            putString("jsonToSave", Gson().toJson(jsonData))
                        }
                        putLong("currentStock", currentStock ?: 0L)
                        putLong("limitStock", limitStock ?: 0L)
                        putDouble("totalAmount", totalAmount)
                        putDouble("commissionAmount", commissionAmount)
                        putDouble("amount", amount)
                        putBoolean("isInstallment", isInstallment)
                        putBoolean("is_transfer", isTransfer)
                        putString("entry_point_key", entryPointKey)
                    }
            }
    }
}
