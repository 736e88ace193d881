/*
 * Runs a screen that converts money between a sender and a receiver card or wallet. setupViews
 * turns clicks and typing into view-model intents. The sender and receiver blocks first record
 * activeSide, then open the card picker. The picker's callbacks pass the choice to the view model
 * together with that side. Each new state goes through a list of binders; one-off events are
 * handled in handleSideEffect. The companion gives the binders access to the fragment's private
 * members and fills either card block.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel
import uz.anormobile.retail.R

class CrossConversionFragment : BaseFragment9(R.layout.fragment_cross_conversion), CardSelectLauncher.SelectionListener {

    internal val binding by viewBinding(FragmentCrossConversionBinding::bind)
    /**
     * Built with the activity's default factory but typed as WalletCardView, so the fragment calls
     * only that interface.
     */
    private val viewModel: WalletCardView by viewModels<CrossConversionViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private var dropdownAdapter: CurrencyAutocompleteAdapter? = null
    private var recyclerAdapter: CurRateAdapter? = null
    /**
     * Must be set before the card picker opens: both selection callbacks read it with !!, and it
     * is set by the two containers and by ShowCardsDialog.
     */
    private var activeSide: ConversionSide? = null
    /**
     * A public var, so another launcher can be put in; if it is null, taps on the card blocks open
     * nothing.
     */
    var cardSelectLauncher: CardSelectLauncher? = FragmentCardSelectLauncher(this)

    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        viewModel.showWalletDetails(abstractWallet, activeSide!!)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        binding.tvSelectedCurrency.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources, R.drawable.autocomplete_dropdown, null
            )
        )
        binding.layoutChooseMoney.setOnClickListener {
            viewModel.showSheetCurrency()
        }

        // Returning false lets the field still handle the touch itself, and reacting only to
        // ACTION_UP asks for the sheet once per tap rather than on every move.
        binding.tvSelectedCurrency.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                viewModel.showSheetCurrency()
            }
            return@setOnTouchListener false
        }

        binding.etAmount.afterTextChanged { text ->
            viewModel.onIntent(OneTimeCrossConversionIntents.InputChanged(text))
        }

        // Loaded once per view and reused on every swap tap.
        val animRotate = AnimationUtils.loadAnimation(context, R.anim.rotate_and_pop)
        binding.imgSwap.setOnClickListener {
            viewModel.onIntent(OneTimeCrossConversionIntents.SwapClicked)
            it.startAnimation(animRotate)
        }

        binding.containerSender.setOnClickListener {
            activeSide = ConversionSide.SENDER
            cardSelectLauncher?.launch(this, CardSelectLauncher.Type.ALL)
        }
        binding.containerReceiver.setOnClickListener {
            activeSide = ConversionSide.RECEIVER
            cardSelectLauncher?.launch(this, CardSelectLauncher.Type.ALL)
        }
        binding.btnBack.setOnClickListener {
            // Both cached cards are dropped before the back intent, which asks for no fragment
            // result and keeps the preset.
            with(CardCache) { clearSender(); clearReceiver() }
            viewModel.onIntent(OneTimeCrossConversionIntents.BackButtonPressed(popBackStackWithResult = false, shouldClearPreset = false))
        }

        binding.btnConvert.setOnClickListener {
            viewModel.onIntent(OneTimeCrossConversionIntents.ConvertClicked)
        }

        // Kept in a field so the binders can reach it through ratesAdapter; it is created again
        // with each new view.
        recyclerAdapter = CurRateAdapter().also(binding.rv::setAdapter)

        // The binders are registered once per view. The collect call ties both the state stream
        // and the side-effect stream to viewLifecycleOwner, so neither is delivered once the view
        // is destroyed.
        val amountRenderer = ModelListenerList5()
        with(amountRenderer.listeners) {
            add(ConvertButtonBinder(this@CrossConversionFragment))
            add(BalanceStateObserver2(this@CrossConversionFragment))
            add(LoaderVisibilityBinder(this@CrossConversionFragment))
            add(CurrencyRatesBinder(this@CrossConversionFragment))
            add(SenderModelHandler(this@CrossConversionFragment))
            add(ReceiverModelBinder(this@CrossConversionFragment))
            add(CurrencySelectionBinder(this@CrossConversionFragment))
            add(CurrencySelectionBinder2(this@CrossConversionFragment))
            add(CourseRateBinder(this@CrossConversionFragment))
            add(CurrencyInputBinder(this@CrossConversionFragment))
            add(MaxLimitBinder(this@CrossConversionFragment))
            add(AmountInputBinder(this@CrossConversionFragment))
        }
        viewModel.collect(viewLifecycleOwner, amountRenderer::render, ::handleSideEffect)

    }

    override fun onCardSelected(abstractCard: AbstractCard) {
        viewModel.showCardDetails(abstractCard, activeSide!!)
    }

    /**
     * The adapters are released with the view, since a fragment on the back stack outlives its
     * view.
     */
    override fun onDestroyView() {
        dropdownAdapter = null
        recyclerAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including each return from the card picker or the cheque dialog.
        AppContainer.getContainer().analytics().track(CrossConversionView())
    }

    /** The view model's one-off events: the cheque, errors, the currency list and leaving the screen. */
    private fun handleSideEffect(effect: TransferEvent2) {
        when (effect) {
            is TransferEvent2.ConvertLogEvent -> Logger.composite.logInfo("Convert ${effect.from} -> ${effect.to}")
            is TransferEvent2.ErrorMessage -> {
                // A dialog is built for every error, but while the shared DialogState flag is set
                // it is never shown, so only one error dialog appears at a time.
                val dialog = androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.customDialog)
                    .setView(R.layout.dialog_custom_alert)
                    .create()
                if (!DialogState.isShowing) {
                    DialogState.isShowing = true
                    dialog.show()
                }
                dialog.setOnCancelListener(DialogCancelListener())
                dialog.setDialogIcon(R.drawable.cross_fail)
                dialog.setDialogTitle(getString(R.string.error))
                dialog.setDialogMessage(effect.message)
                dialog.setDialogButton(getString(R.string.close))
            }
            is TransferEvent2.NavigateToChequeScreen -> ChequeDialogFragment.newInstance(
                cr = effect.response,
                senderCardNumber = effect.senderCardNumber,
                senderName = effect.senderName,
                receiverName = effect.receiverName,
                receiverCard = effect.receiverCard,
                currency = effect.currency,
                usdAmount = effect.usdAmount,
                exchange = effect.exchange,
            ).show(childFragmentManager, ChequeDialogFragment::class.simpleName)
            is TransferEvent2.ShowCardsDialog -> {
                // The view model can ask for a card itself; the role it sends tells the selection
                // callback which side to fill.
                activeSide = effect.role
                cardSelectLauncher?.launch(this, CardSelectLauncher.Type.ALL)
            }
            // The cards and wallets whose balances changed are handed to whoever opened the screen.
            is TransferEvent2.UpdateMasterCardBalance ->
                parentFragmentManager.setFragmentResult("cross_conversion.balance_changed", androidx.core.os.bundleOf("tokens" to effect.tokens))
            TransferEvent2.DismissDialogEvent -> Unit
            // Empties the amount field after a reset.
            TransferEvent2.ResetEvent -> binding.etAmount.text.clear()
            // Opens the currency list at once, without waiting for typed input.
            TransferEvent2.ShowCurrencySheet -> binding.currencyDropdown.showDropDown()
            is TransferEvent2.NavigateBack -> parentFragmentManager.popBackStack()
        }
    }

    companion object {
        // The binders of this screen reach its views, its dropdown and its card blocks through these.
        internal val CrossConversionFragment.binding: FragmentCrossConversionBinding get() = this.binding
        /**
         * Settable so a binder can install the dropdown adapter; onDestroyView later clears it.
         */
        internal var CrossConversionFragment.dropdownAdapter: CurrencyAutocompleteAdapter?
            get() = this.dropdownAdapter
            set(value) { this.dropdownAdapter = value }
        internal val CrossConversionFragment.ratesAdapter: CurRateAdapter? get() = recyclerAdapter
        internal val CrossConversionFragment.viewModel: WalletCardView get() = this.viewModel

        /** Opens the screen with [card] as the sender; the view model reads it from its saved state. */
        fun newInstance(card: AbstractCard): CrossConversionFragment = CrossConversionFragment().apply {
            arguments = androidx.core.os.bundleOf(
                "uz.gallenex.retail.ui.main.fragments.crossconversion.from_Parcelable" to card
            )
        }
        /**
         * A module-visible entry point, because the extension below is private to the companion.
         */
        internal fun bindSide(fragment: CrossConversionFragment, model: CardSideModel?, side: ConversionSide) =
            fragment.bindSide(model, side)

        // Fills the sender or receiver card block, or resets it to the empty hint when no card is chosen.
        private fun CrossConversionFragment.bindSide(
            model: CardSideModel?,
            side: ConversionSide,
        ): Unit = with(binding) {
            when (side) {
                ConversionSide.SENDER -> {
                    // With no card, the hint returns and texts and balance are emptied. The logo
                    // goes back to the placeholder, and the label becomes INVISIBLE, which keeps
                    // its space in the layout. The return leaves the whole function.
                    if (model == null) {
                        hintSender.visibility = View.VISIBLE
                        tvSenderName.text = ""
                        tvSenderNumber.text = ""
                        logoSender.setImageResource(R.drawable.ic_card_new)
                        tvSenderBalance.text = ""
                        labelSender.visibility = View.INVISIBLE
                        return
                    }
                    // A resource id of 0 removes whatever background these fields had before a
                    // card was bound.
                    tvSenderNumber.setBackgroundResource(0)
                    tvSenderName.setBackgroundResource(0)
                    tvSenderBalance.setBackgroundResource(0)
                    hintSender.visibility = View.GONE
                    labelSender.visibility = View.VISIBLE
                    tvSenderName.text = model.name
                    tvSenderNumber.text = model.number.groupCardNumber()
                    logoSender.setImageResource(model.iconRes)
                    // The balance is formatted by the currency's code, turned into a string first.
                    tvSenderBalance.text = AmountFormatter.formatCurrencyAmountByCode(
                        model.balance,
                        model.currency.code.toString()
                    )
                }
                // Mirrors the sender branch on the receiver views.
                ConversionSide.RECEIVER -> {
                    if (model == null) {
                        hintReceiver.visibility = View.VISIBLE
                        tvReceiverName.text = ""
                        tvReceiverNumber.text = ""
                        logoReceiver.setImageResource(R.drawable.ic_card_new)
                        tvReceiverBalance.text = ""
                        labelReceiver.visibility = View.INVISIBLE
                        return
                    }
                    tvReceiverNumber.setBackgroundResource(0)
                    tvReceiverName.setBackgroundResource(0)
                    tvReceiverBalance.setBackgroundResource(0)
                    hintReceiver.visibility = View.GONE
                    labelReceiver.visibility = View.VISIBLE
                    tvReceiverName.text = model.name
                    tvReceiverNumber.text = model.number.groupCardNumber()
                    logoReceiver.setImageResource(model.iconRes)
                    tvReceiverBalance.text = AmountFormatter.formatCurrencyAmountByCode(
                        model.balance,
                        model.currency.code.toString()
                    )
                }
            }
        }
    }
}
