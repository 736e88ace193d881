/*
 * Pays a check to a recipient. The user picks a card or wallet through a card-select launcher,
 * then enters an amount or sees the amount fixed by the check, and presses Pay. State from the
 * view model goes to a list of watcher lambdas on a renderer, which update the loader, the info
 * list, the commission, the limit text and the pay button. Side effects either open the keyboard
 * or show a cheque receipt. updateAmountState alone decides whether Pay is enabled, and it runs on
 * text changes, on focus loss, during fixed-amount setup and on state updates.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.filter.card.BrandCardFilter
import uz.gallenex.legacy.card.api.filter.card.createReverseFilter
import uz.gallenex.legacy.card.api.filter.wallet.EmptyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.createReverseFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.legacy.core.Currency
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding
import uz.myid.android.sdk.PayEffect as SideEffect
import uz.myid.android.sdk.PayState2 as PayState
import uz.myid.android.sdk.WatcherRenderer as StateRenderer

class PayFragment() : BaseFragment(R.layout.fragment_pay), CardSelectLauncher.SelectionListener {

    /**
     * The public no-argument constructor stays for framework recreation, and these values survive
     * recreation because they live in the arguments Bundle.
     */
    constructor(checkDTO: CheckDTO, recipient: Recipient, checkRequest: CheckRequest) : this() {
        arguments = Bundle().apply {
            putParcelable("arg.recipient", recipient)
            putParcelable("check.request", checkRequest)
            putParcelable("check.response", checkDTO)
        }
    }

    /** The activity's Hilt factory makes the view model (ScreenViewModels), with this screen's arguments as its saved state. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * The property is typed as PaymentCheckView but built as LegacyPayViewModel by the activity
     * factory above.
     */
    private val viewModel: PaymentCheckView by viewModels<LegacyPayViewModel>()
    /**
     * This binds the already inflated layout, so it is only usable once the view exists.
     */
    private val binding: FragmentPayBinding by viewBinding { fragment: Fragment ->
        FragmentPayBinding.bind(fragment.requireView())
    }
    private var adapter: RecipientAdapter? = null
    /**
     * The amount is held in whole units and is null while the field is empty or not a number.
     */
    private var amount: Double? = null

    // Pay pays the check from the chosen sender through the view model.
    private var listener: PayListener? = PayListener { _, _, _ -> viewModel.processPayment(null) }
    /**
     * host must be non-null when a Success effect arrives, because it is dereferenced with !!
     * there.
     */
    private var host: ChequeModelMapper? = ChequeModelMapper(PaymentItemMapper())
    private var cardLauncher: CardSelectLauncher? = FragmentCardSelectLauncher(this)

    override fun setupViews(view: View) {
        // takeIf { !it } yields a filter only when the toggle is off. When the toggle is on, null
        // is passed and no brand filter applies.
        val hasUzcard = AppContainer.instance.appComponent().featureToggles().get(CardFilterFlag).isEnabled
        val uzcardFilter = hasUzcard.takeIf { !it }?.let {
            createReverseFilter(BrandCardFilter(CardBrand.MASTER_CARD))
        }
        // The same pattern applies here: a reversed empty-wallet filter is passed only when
        // EmptyWalletFlag is disabled.
        val hasEmpty = AppContainer.instance.appComponent().featureToggles().get(EmptyWalletFlag).isEnabled
        val emptyFilter = hasEmpty.takeIf { !it }?.let {
            createReverseFilter(EmptyWalletFilter)
        }
        binding.containerCard.root.setOnClickListener {
            cardLauncher?.launch(this@PayFragment, CardSelectLauncher.Type.ALL, uzcardFilter, emptyFilter)
        }
        // A selected card takes precedence over a selected wallet as the paying source.
        binding.btnPay.setOnClickListener {
            listener?.onPayClicked(
                recipient = viewModel.recipient,
                cardDTO = viewModel.container.stateFlow.value.selectedCard ?: viewModel.container.stateFlow.value.selectedWallet!!,
                checkRequest = viewModel.getCheckRequestData()
            )
        }
        binding.etAmount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                updateAmountState()
            }
        }
        // Every edit reparses the text, for example "12.5" becomes 12.5 and "abc" becomes null,
        // then recalculates and rechecks the Pay button.
        binding.etAmount.onTextChanged {
            amount = it.toString().toDoubleOrNull()
            viewModel.makeCalculation(amount)
            updateAmountState()
        }

        binding.layoutToolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The recipient's logo path is appended to a fixed CDN prefix.
        val logoUrl = "https://cdn.bank.example/categoryms/" + viewModel.recipient.logo
        adapter = RecipientAdapter()
        binding.apply {
            rvInfo.adapter = adapter
            logoRecipient.loadImage(logoUrl)
            // recipient.name is a per-language map looked up with appLang.
            layoutToolbar.title = viewModel.recipient.name[appLang]
            tvRecipientName.text = viewModel.recipient.name[appLang]
            // For these two types the user cannot edit the amount. For example, a check amount of
            // 1250000 becomes 12500.0.
            if (viewModel.recipient.jsonContent?.type == "AMOUNT_DICTATOR" || viewModel.recipient.jsonContent?.type == "INVOICE") {
                // The check fixes the amount; it is stored in hundredths
                amount = (viewModel.getCheck().amount ?: 0L) / 100.0
                etAmount.isVisible = false
                labelAmountLimit.isVisible = false

                labelCommission.isVisible = true
                tvCommission.isVisible = true

                labelTotalAmount.isVisible = true
                tvTotalAmount.isVisible = true
                tvTotalAmount.text = viewModel.getCheck().amount?.toFormattedAmount(Currency.UZS, false, true)
                // Nothing will be typed on this path, so Pay's state has to be computed here once.
                updateAmountState()
            }
        }

        // Each watcher reacts to a part of the pay state
        val renderer = object : StateRenderer<PayState>() {}
        // Each lambda is given a PayState whenever render runs.
        val watchers = renderer.watchers
        watchers.add { state: PayState -> binding.loading.isVisible = state.isLoading }
        watchers.add { state: PayState -> adapter?.submitList(state.infoItems) }
        watchers.add { _: PayState -> }
        watchers.add { _: PayState -> updateAmountState() }
        watchers.add { _: PayState -> updateAmountState() }
        watchers.add { state: PayState -> binding.tvCommission.text = state.commission }
        watchers.add { state: PayState -> binding.labelAmountLimit.text = state.amountLimitText }
        // While a payment is in progress, Pay ignores clicks and the card container is disabled,
        // so the source cannot change mid-payment.
        watchers.add { state: PayState -> binding.btnPay.isClickable = !state.isPaying }
        watchers.add { state: PayState -> binding.containerCard.root.isEnabled = !state.isPaying }

        // Observation is tied to the view lifecycle, so rendering stops when the view is
        // destroyed.
        viewModel.observeState(viewLifecycleOwner, renderer::render, ::handleSideEffect)
    }

    /**
     * This logs the same card-sheet event as onCardSelected, then hands the wallet to showBank.
     */
    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        analytics.track(
            PaymentsFlowEvent(
                AnalyticsEventName.OPLATA_BOTTOMSHEET_CARD, false, mapOf(
                    "category_id" to viewModel.recipient.jsonContent?.categoryId?.toString(),
                    "merchant_id" to viewModel.recipient.jsonContent?.id.toString(),
                    "recipient_id" to viewModel.recipient.id.toString()
                )
            )
        )
        viewModel.showBank(abstractWallet)
    }

    override fun onCardSelected(abstractCard: AbstractCard) {
        analytics.track(
            PaymentsFlowEvent(
                AnalyticsEventName.OPLATA_BOTTOMSHEET_CARD, false, mapOf(
                    "category_id" to viewModel.recipient.jsonContent?.categoryId?.toString(),
                    "merchant_id" to viewModel.recipient.jsonContent?.id.toString(),
                    "recipient_id" to viewModel.recipient.id.toString()
                )
            )
        )
        viewModel.showBank(abstractCard)
    }

    /**
     * ShowAmountDialog opens the keyboard; Success shows the payment's cheque, with the payment to save.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        // Any other effect is ignored.
        when (sideEffect) {
            SideEffect.ShowAmountDialog -> {
                binding.etAmount.showKeyboard()
            }
            is SideEffect.Success -> {
                val check = sideEffect.check
                // The sender name falls back to an empty string, and the account is masked to its
                // first 6 and last 4 digits. The analytics content is turned into a string and
                // reparsed as a JSON object.
                ChequeReceiptFragment.ChequeReceiptFactory.newInstance(
                    check.sender?.name ?: "",
                    PanUtils.maskPanFirst6Last4(check.sender?.data?.account),
                    host!!.toChequeModel(check),
                    com.google.gson.JsonParser.parseString(sideEffect.analyticsContent.toString()).asJsonObject,
                    false,
                    false,
                    null,
                    AnalyticsCategory.PAYMENTS_FLOW_EVENT
                ).show(parentFragmentManager, ChequeReceiptFragment::class.java.name)
            }
            else -> Unit
        }
    }

    private fun updateAmountState() {
        // payable is read from the current state value rather than from the state passed to a
        // watcher.
        val card = viewModel.container.stateFlow.value.payable
        // Without both an amount and a selected card or wallet, paying stays disabled. Text that
        // does not parse as a number sets amount to null and lands here.
        if (amount != null && card != null) {
            // For example, a balance of 50000 with an amount of 60000 gives false, which sets the
            // error background and shows tvNotEnoght.
            val hasEnoughBalance = (card.amount.value >= amount!!)
            binding.containerCard.root.setBackgroundResource(if (hasEnoughBalance) R.drawable.bc_card_data_white else R.drawable.bc_card_data_white_error)
            binding.tvNotEnoght.isVisible = !hasEnoughBalance


            // The range is inclusive at both ends. With min 1000 and max 5000000, 1000 passes,
            // while 999 and 5000001 fail.
            val hasCorrectAmount = viewModel.container.stateFlow.value.amountLimits.run {
                amount!! in (min..max)
            }
            // This error text shows only above max, whereas an amount below min only recolours the
            // limit label.
            binding.tvErrorText.isVisible = amount!! > viewModel.container.stateFlow.value.amountLimits.max
            binding.labelAmountLimit.setTextColor(ContextCompat.getColor(requireContext(), if (hasCorrectAmount) R.color.textColorSecondary else R.color.stroke_error))
            // Both checks must pass for Pay to be enabled.
            binding.btnPay.isEnabled = hasCorrectAmount && hasEnoughBalance
        } else {
            binding.btnPay.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume. Unlike the selection events, it passes the ids as raw
        // values, not strings.
        analytics.track(
            PaymentsFlowEvent(
                AnalyticsEventName.OPLATA_VIEW, true, mapOf(
                    "category_id" to viewModel.recipient.jsonContent?.categoryId,
                    "merchant_id" to viewModel.recipient.jsonContent?.id,
                    "recipient_id" to viewModel.recipient.id
                )

            )
        )
    }


    override fun onDestroyView() {
        // The adapter reference is dropped when the view goes, so it does not outlive the
        // RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * analytics is fetched from AppContainer on each access.
         */
        private val analytics
            get() = AppContainer.instance.appComponent().analytics()
    }
}
