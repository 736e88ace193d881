/*
 * Shows one transaction as a full-screen receipt dialog. The Factory stores a Transaction in the
 * arguments, and onViewCreated reads it back, fills the fixed fields and builds key–value rows in
 * items. It then inflates one striped row view per item into itemsContainer. P2P transactions also
 * get sender and receiver names, cards and card-network logos, while other types clear the visible
 * flag bound to the layout. Share, QR and save buttons hand the transaction or the screen to other
 * helpers, and permission results arriving by request code end in saveCheque. Tapping a row value
 * copies it to the clipboard.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlinx.coroutines.launch
import uz.myid.android.sdk.AmountFormatter.formatAmountUzs
import uz.myid.android.sdk.AmountFormatter.saveScreenshot
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.ItemMonitoring
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.anormobile.retail.R

class ChequeMonitoringFragment : DialogFragment() {
    lateinit var binding: ScreenBinding
    /**
     * Starts true for each new fragment and is set false in onViewCreated for any payment type
     * other than P2P; the layout reads it through binding.visible.
     */
    val visible = ObservableBoolean(true)
    /**
     * Rebuilt on each onViewCreated call; rows are rendered in insertion order, so the order of
     * the add calls below is the on-screen row order.
     */
    val items = arrayListOf<ItemMonitoring>()

    /**
     * The flag only chooses the saveScreenshot arguments: true passes an empty message and true,
     * false passes the cheque_saved_to_gallery text and false; both capture scrollViewCheque and
     * bcParent.
     */
    fun saveCheque(granted: Boolean) {
        if (granted) {
            saveScreenshot(requireContext(), binding.scrollViewCheque, binding.bcParent, "", true)
        } else {
            saveScreenshot(
                requireContext(),
                binding.scrollViewCheque,
                binding.bcParent,
                getString(R.string.cheque_saved_to_gallery), false
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array counts as denied, and only the first result is looked at.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED

        // Request code 12548 ends in saveCheque(false) and 12549 in saveCheque(true); other codes
        // and denied results do nothing.
        when (requestCode) {
            12548 -> {
                if (granted) {
                    saveCheque(false)
                }
            }
            12549 -> {
                if (granted) {
                    saveCheque(true)
                }
            }
        }
    }

    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog gets the same MainViewModel instance as other
        // fragments of that activity rather than its own.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Set in onCreate because a dialog style only takes effect if it is set before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; every later use of binding, in onViewCreated or saveCheque,
        // depends on this assignment having run.
        binding = ScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.visible = visible
        // Throws if the fragment has no arguments or no item entry, so instances are expected to
        // come from Factory.newInstance.
        val transaction = requireArguments().getSerializable("item") as Transaction
        Logger2.Log2.logVerbose("transaction -> $transaction")
        // A null amount is shown as 0.0 and a null currency as an empty string.
        binding.amountText.text = formatSignedAmount(transaction.amount?.toDouble() ?: 0.0,
            currency = transaction.currency ?: "")

        binding.rvBtnContinue.setOnSafeClickListener {
            dismiss()
        }

        // The receipt icon and title change only when both conditions hold; otherwise the layout's
        // defaults stay.
        if (transaction.inAppTrans == true && transaction.chequeId != null) {
            binding.receiptIcon.setImageResource(R.drawable.ic_receipt)
            binding.receiptTitle.text = getString(R.string.receipt)
        }

        binding.shareButton.setOnClickListener {
            requireActivity().share(transaction)
        }

        // Hidden when clientTranId is null, yet the click listener below is still attached; a null
        // check URL reaches ConfirmDialog as an empty string.
        if (transaction.clientTranId == null) {
            binding.layoutChequeQR.isVisible = false
        }
        binding.layoutChequeQR.setOnSafeClickListener {
            ConfirmDialog.newInstance(transaction.getCheckUrl() ?: "", transaction)
                .show(childFragmentManager, ".ChequeMonitoringFragment")
        }

        binding.saveButton.setOnClickListener {
            // The callback's flag goes straight to saveCheque and picks which message variant is
            // used.
            savePhotoWithPermission { isGranted ->
                saveCheque(isGranted)
            }
        }

        if (transaction.paymentType == "P2P") {
            binding.senderNameText.text = transaction.senderName
            binding.senderCardText.text = transaction.senderCard
            binding.receiverNameText.text = transaction.receiverName
            binding.receiverCardText.text = transaction.receiverCard
            val receiverCard = transaction.receiverCard ?: ""
            // The first matching branch wins, so the two helper checks take precedence over the
            // plain prefix checks; a card matching none leaves receiverLogo unchanged, and a null
            // card becomes an empty string, which matches none of the startsWith branches.
            when {
                receiverCard.isPrefix9860() -> {
                    binding.receiverLogo.setImageResource(R.drawable.ic_humo)
                }
                receiverCard.isSpecialPrefix() -> {
                    binding.receiverLogo.setImageResource(R.drawable.ic_uzcard)
                }
                receiverCard.startsWith("2") -> {
                    binding.receiverLogo.setImageResource(R.drawable.ic_wallet)
                }
                receiverCard.startsWith("55") -> {
                    binding.receiverLogo.setImageResource(R.drawable.ic_mastercard)
                }
                receiverCard.startsWith("5477") -> {
                    binding.receiverLogo.setImageResource(R.drawable.ic_mastercard)
                }
            }
            val senderCard = transaction.senderCard ?: ""
            // The same ordered checks are applied to the sender card to set senderLogo.
            when {
                senderCard.isPrefix9860() -> {
                    binding.senderLogo.setImageResource(R.drawable.ic_humo)
                }
                senderCard.isSpecialPrefix() -> {
                    binding.senderLogo.setImageResource(R.drawable.ic_uzcard)
                }
                senderCard.startsWith("2") -> {
                    binding.senderLogo.setImageResource(R.drawable.ic_wallet)
                }
                senderCard.startsWith("55") -> {
                    binding.senderLogo.setImageResource(R.drawable.ic_mastercard)
                }
                senderCard.startsWith("5477") -> {
                    binding.senderLogo.setImageResource(R.drawable.ic_mastercard)
                }
            }
        } else {
            visible.set(false)
        }

        items.clear()

        // A null payment type adds no service row; INSTALLMENT gets its own service row further
        // down with a fixed label.
        if (transaction.paymentType != null && transaction.paymentType != "INSTALLMENT") {
            items.add(
                ItemMonitoring(
                    getString(R.string.service),
                    transaction.paymentType,
                    transaction.logoUrl
                )
            )
        }


        // The outlet row is added only for non-P2P payments with a non-empty outlet name; for P2P
        // the receiver is shown in the card section instead.
        if (transaction.outletName?.isNotEmpty() == true && transaction.paymentType != "P2P") {
            items.add(ItemMonitoring(getString(R.string.receiver), transaction.outletName))
        }

        if (transaction.paymentType == "INSTALLMENT") {
            items.add(
                ItemMonitoring(
                    getString(R.string.service),
                    getString(R.string.installments),
                    transaction.logoUrl
                )
            )
            // String templates turn a null bank name or sender name into the text null instead of
            // skipping the row.
            items.add(ItemMonitoring(getString(R.string.receiver), "${transaction.cardBankName}"))
            items.add(ItemMonitoring(getString(R.string.sender), "${transaction.senderName}"))
        }

        // Always added; falls back from bmId to transactionExternalId to an empty value.
        items.add(
            ItemMonitoring(
                getString(R.string.transaction_id),
                transaction.bmId ?: transaction.transactionExternalId ?: ""
            )
        )

        if (transaction.receiverAmount != null) {
            items.add(
                ItemMonitoring(
                    getString(R.string.amount_to_receive), formatSignedAmount(transaction.receiverAmount?.toDouble()
                        ?: 0.0, currency = transaction.receiverCurrency ?: "").toString()
                )
            )
        }

        // Always shown as a positive UZS value whatever the transaction currency; for example
        // -1500 becomes 1500 before formatting.
        items.add(
            ItemMonitoring(
                getString(R.string.commission),
                formatAmountUzs(
                    abs(transaction.commission?.toDouble() ?: 0.0)
                ).toString()
            )
        )

        // Sender amount and currency take precedence; without a sender amount the row repeats the
        // top-level amount and currency.
        if (transaction.senderAmount != null) {
            items.add(
                ItemMonitoring(
                    getString(R.string.amount), formatSignedAmount(transaction.senderAmount?.toDouble()
                        ?: 0.0, currency = transaction.senderCurrency ?: "").toString()
                )
            )
        } else {
            items.add(
                ItemMonitoring(
                    getString(R.string.amount), formatSignedAmount(transaction.amount?.toDouble()
                        ?: 0.0, currency = transaction.currency ?: "").toString()
                )
            )
        }

        try {
            // The pattern is picked by whether the raw string contains T: a yyyy-MM-dd'T'HH:mm:ss
            // value uses the first parser and a space-separated one the second; both are output as
            // dd.MM.yyyy HH:mm:ss.
            val parser = if (transaction.date?.contains("T") == true) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            } else {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            }
            val date = parser.parse(transaction.date)
            val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
            items.add(
                ItemMonitoring(
                    getString(R.string.transaction_data_time),
                    formatter.format(date)
                )
            )
        } catch (e: Exception) {
            // A date that fails to parse only prints the stack trace; the date row is left out and
            // the remaining rows still render.
            e.printStackTrace()
        }
        if (transaction.comment != null) {
            items.add(
                ItemMonitoring(
                    getString(R.string.comment),
                    transaction.comment
                )
            )
        }

        // The container is cleared before rows are added, and items is emptied before it is filled.
        // If the view is created again, each row appears once.
        binding.itemsContainer.removeAllViews()
        // Each row is inflated with attachToParent false and added explicitly at the end of its
        // iteration.
        items.forEachIndexed { index, item ->
            val itemBinding = DetailsBinding.inflate(
                LayoutInflater.from(requireContext()), binding.itemsContainer, false
            )
            itemBinding.keyText.text = item.key
            itemBinding.textViewValue.text = item.value
            if (item.logo != null) {
                // The item's logo path is appended to a fixed base URL; only rows built with a
                // logo, the service rows, show logoView.
                val url = GlideUrl("https://assets.bank.example" + item.logo, LazyHeaders.Builder().build())
                Glide.with(requireActivity()).load(url).into(itemBinding.logoView)
                itemBinding.logoView.isVisible = true
            }
            // Even indexes are striped, so the first row at index 0 is striped and rows alternate
            // from there.
            val isEven = index % 2 == 0
            itemBinding.striped = ObservableBoolean(isEven)
            // Copies the value text as shown at tap time and confirms with a toast.
            itemBinding.textViewValue.setOnSafeClickListener {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("label", itemBinding.textViewValue.text.toString())
                clipboard.setPrimaryClip(clip)
                showToast(R.string.copied)
            }
            binding.itemsContainer.addView(itemBinding.root)
        }
        viewLifecycleOwner.lifecycleScope.launch {
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    object Factory {
        @JvmStatic
        fun newInstance(item: Transaction): ChequeMonitoringFragment {
            val fragment = ChequeMonitoringFragment()
            val bundle = Bundle()
            // Stored under the item key that onViewCreated reads; the arguments bundle is kept
            // when the system recreates the fragment, so the transaction is read again after
            // recreation.
            bundle.putSerializable("item", item)
            fragment.arguments = bundle
            return fragment
        }
    }

}
