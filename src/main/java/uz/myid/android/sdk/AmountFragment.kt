package uz.myid.android.sdk

import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.anormobile.retail.R

/**
 * The amount page of a taken credit's repayment, opened from RepayCreditFragment with the kind of
 * repayment. The whole-sum switch fills the amount (ClickDispatcher6 case 7); back leaves the page
 * (ClickDispatcher3 case 1). One of the user's cards is picked, and pay (RepayClickListener) repays
 * the amount from it: on success the page goes back, a refusal is shown.
 */
class AmountFragment() : BaseMainFragment(R.layout.credit_amount) {

    constructor(takenCredit: TakenCredit?, repayType: RepayType, flow: String, screenFrom: String) : this() {
        arguments = bundleOf(
            ARG_CREDIT to takenCredit,
            ARG_REPAY_TYPE to repayType.name,
            "flow" to flow,
            "screen_from" to screenFrom,
        )
    }

    /** What the page repays: the whole credit, the next payment, or the debt. */
    enum class RepayType { REPAY_FULL, REPAY_CREDIT, REPAY_DEBT }

    val takenCredit: TakenCredit?
        get() = arguments?.getSerializable(ARG_CREDIT) as? TakenCredit

    val repayType: RepayType
        get() = RepayType.valueOf(requireArguments().getString(ARG_REPAY_TYPE) ?: RepayType.REPAY_CREDIT.name)

    /** Whether the amount is the whole sum that [repayType] names. */
    val payFullAmount = ObservableBoolean(false)

    /** The credit that the page repays. */
    val credit: TakenCredit?
        get() = takenCredit

    /** The amount typed, in sums, without its grouping. */
    val amount: String
        get() = binding.amountInput.text.toString().filter { it.isDigit() || it == '.' }

    /** The pay button: pay goes ahead only while it is enabled. */
    val uiState: View
        get() = binding.payButton

    /** Set while a repayment is on its way, so a second tap is ignored. */
    val processing = AtomicBoolean(false)

    /** The source of the repayment that pay fills in: its type, masked number and token. */
    var paymentType = ""
    var maskedPan = ""
    var token = ""

    /** Whether the repayment goes from a card (else from a wallet). */
    val isCard: Boolean
        get() = sources.selectedCard.value != null

    /** The card picked on this page; the page offers no wallet, so pay's account branch is not taken here. */
    class RepaySources {
        val selectedCard = MutableLiveData<Card>()
        val selectedWallet = MutableLiveData<Wallet>()
    }

    private val sources = RepaySources()

    fun cardsViewModel(): RepaySources = sources

    private val repayViewModel by viewModels<RepayCreditViewModel>(ownerProducer = { requireActivity() })

    fun viewModel(): RepayCreditViewModel = repayViewModel

    private var viewBinding: CreditAmountBinding? = null

    val binding: CreditAmountBinding
        get() = viewBinding!!

    override fun initViews(view: View) {
        viewBinding = CreditAmountBinding.bind(view)
        binding.titleText.setText(
            when (repayType) {
                RepayType.REPAY_FULL -> R.string.repay_full
                RepayType.REPAY_CREDIT -> R.string.repay_part
                RepayType.REPAY_DEBT -> R.string.repay_debt
            }
        )
        binding.backButton.setOnClickListener(ClickDispatcher3(this, 1))
        binding.payFullCheck.isChecked = payFullAmount.get()
        binding.payFullCheck.setOnClickListener(ClickDispatcher6(7, this, repayType))
        binding.amountInput.doAfterTextChanged { updatePayButton() }
        mainViewModel.cardsLiveData.observe(viewLifecycleOwner) { cards -> showCards(cards.orEmpty()) }
        val flow = arguments?.getString("flow") ?: ""
        // The installment flow opens the repayment with the flow INSTALLMENT; every other flow repays a credit.
        binding.payButton.setOnClickListener(RepayClickListener(this, flow, flow != "INSTALLMENT", ValueHolder3(repayType.name)))
        repayViewModel.loading.observe(viewLifecycleOwner) { state ->
            if (!processing.get()) return@observe
            when (state) {
                Loading.LoadingState.Success -> {
                    processing.set(false)
                    parentFragmentManager.popBackStack()
                }
                else -> Unit
            }
        }
        // A refusal's message follows its Error: it is shown, and pay may be tapped again.
        repayViewModel.messageData.observe(viewLifecycleOwner) { message ->
            if (processing.compareAndSet(true, false)) toast(message)
        }
        updatePayButton()
    }

    /** One choice a card of the user's; the one picked is the repayment's source. */
    private fun showCards(cards: List<Card>) {
        binding.cardsGroup.removeAllViews()
        cards.forEach { card ->
            binding.cardsGroup.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = "${card.name} ${card.maskedPan}"
                isChecked = sources.selectedCard.value?.id == card.id
                setOnClickListener {
                    sources.selectedCard.value = card
                    updatePayButton()
                }
            })
        }
    }

    private fun updatePayButton() {
        binding.payButton.isEnabled = (amount.toDoubleOrNull() ?: 0.0) > 0.0 && isCard
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AmountFragment"
        private const val ARG_CREDIT = "uz.gallenex.retail.taken.credit"
        private const val ARG_REPAY_TYPE = "repay_type"
    }
}
