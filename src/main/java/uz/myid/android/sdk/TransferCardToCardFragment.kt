/*
 * Shows the sender side of a card-to-card transfer. It fills the header from either a card or a
 * wallet argument, wires the form controls to send TransferAction events to the view model, and
 * renders state through a list of binders, while a side-effect handler receives one-off effects.
 * Observable flags are handed to the layout binding, so binders and showError change the UI by
 * setting them. Selection, verification, confirmation and retry callbacks are forwarded to the
 * view model as actions.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.card
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.wallet
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding
import uz.myid.android.sdk.AppContainer as AppComponent
import uz.myid.android.sdk.TransferCardToCardEffectHandler as TransferSideEffectHandler
import uz.myid.android.sdk.PanUtils.getCurrencyFromPan
import uz.myid.android.sdk.PanUtils.hasUsdCurrencyCode
import uz.myid.android.sdk.PanUtils.isPrefix5477
import uz.myid.android.sdk.PanUtils.isPrefix5555Or5217
import uz.myid.android.sdk.PanUtils.isPrefix9860
import uz.myid.android.sdk.PanUtils.maskCardNumber

class TransferCardToCardFragment : CardToCardFragmentBase(), TransferFormSheet.TransferFormListener,
    CardSelectLauncher.SelectionListener, CommissionInfoSheet.CommissionInfoCallback {

    /**
     * Typed as BaseTransferViewModel but created through viewModels as TransferP2PViewModel, so it
     * is scoped to this fragment.
     */
    val viewModel: BaseTransferViewModel by viewModels<TransferP2PViewModel>()

    /**
     * The binding is built from requireView, so it can only be read once the fragment's view
     * exists, as in initViews.
     */
    val binding: SubTransferCardToCardBinding by viewBinding { fragment: Fragment ->
        SubTransferCardToCardBinding.bind(fragment.requireView())
    }

    /**
     * Read lazily on first use; if the arguments hold nothing under that key, it throws
     * IllegalArgumentException instead of yielding null.
     */
    private val argument by lazy {
        requireArguments().getParcelableCompat<TransferP2PContract.Argument>("uz.gallenex.retail.ui.main.fragments.p2p.sub")
            ?: throw IllegalArgumentException("Required argument not found by key uz.gallenex.retail.ui.main.fragments.p2p.sub")
    }
    /**
     * These six flags are assigned to the binding in initViews. isPayEnabled and isFormEnabled are
     * also handed to binders, and showError sets isLoading and isError.
     */
    private val isLoading = ObservableBoolean(false)
    private val isFormEnabled = ObservableBoolean(true)
    private val isCommissionVisible = ObservableBoolean(false)
    private val isError = ObservableBoolean(false)
    private val isAmountFocused = ObservableBoolean(false)
    private val isPayEnabled = ObservableBoolean(true)
    var cardSelectLauncher: CardSelectLauncher? = null

    override fun initViews(view: View) {
        binding.apply {
            isFormEnabled = this@TransferCardToCardFragment.isFormEnabled
            isLoading = this@TransferCardToCardFragment.isLoading
            isError = this@TransferCardToCardFragment.isError
            isAmountFocused = this@TransferCardToCardFragment.isAmountFocused
            isCommissionVisible = this@TransferCardToCardFragment.isCommissionVisible
            isPayEnabled = this@TransferCardToCardFragment.isPayEnabled
        }

        when (val uri = argument) {
            is TransferP2PContract.Argument.CardArgument -> with(binding) {
                val card = uri.card
                // Commission is turned off for any card whose currency is not UZS; if
                // isCommissionAvailable is null, nothing is changed.
                if (card.currency != "UZS") isCommissionAvailable?.set(false)
                // The name falls back to the card holder, then to an empty string. In the grouping
                // on the next line, the lookahead keeps a space from being added after the last
                // group, so a 16-character PAN becomes four groups with no trailing space.
                cardNameView.text = card.name ?: card.cardHolder.orEmpty()
                // groups the masked PAN by four characters
                cardNumberView.text = card.maskedPan.replace(".{4}(?!$)".toRegex(), "$0 ")
                val bin = card.bin
                // The branches are checked top to bottom and the first match wins. A null bin, or
                // one that matches no prefix and does not start with 4, gets the Uzcard logo.
                when {
                    bin != null && isPrefix9860(bin) -> {
                        bankLogo.setImageResource(R.drawable.ic_humo)
                    }
                    bin != null && isPrefix5555Or5217(bin) -> {
                        bankLogo.setImageResource(R.drawable.ic_mastercard)
                    }

                    bin != null && isPrefix5477(bin) -> {
                        bankLogo.setImageResource(R.drawable.ic_mastercard)
                    }

                    else -> {
                        if (bin != null) {
                            if (bin.startsWith("4")) {
                                bankLogo.setImageResource(R.drawable.ic_visa)
                            } else {
                                bankLogo.setImageResource(R.drawable.ic_uzcard)
                            }
                        } else {
                            bankLogo.setImageResource(R.drawable.ic_uzcard)
                        }

                    }
                }
            }

            is TransferP2PContract.Argument.WalletArgument -> with(binding) {
                val wallet = uri.wallet
                // A wallet with a USD code in its account hides the card icon; as with cards, any
                // currency other than UZS turns commission off.
                if (hasUsdCurrencyCode(wallet.account)) {
                    cardIcon.visibility = View.GONE
                }
                if (getCurrencyFromPan(wallet.account) != "UZS") isCommissionAvailable?.set(false)
                cardNameView.text = wallet.name
                // Wallet numbers go through maskCardNumber instead of the grouping regex used for
                // cards.
                cardNumberView.text = maskCardNumber(wallet.account)
                bankLogo.setImageResource(R.drawable.ic_wallet)
            }
        }

        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            walletsButton.setOnClickListener { TransferP2PActivity.Companion.showWalletListScreen(requireActivity()) }
            cardsButton.setOnClickListener { TransferP2PActivity.Companion.showCardListScreen(requireActivity()) }
            editTextAmount.addTextChangedListener(AmountTextWatcher(editTextAmount) { s ->
                viewModel.handleEvent(TransferAction.UpdateAmount(s))
            })
            editTextAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> viewModel.handleEvent(TransferAction.FocusChange(hasFocus)) }
            // payButton and rvBtnPay both send RepayRequest2; rvBtnPay registers through
            // setOnSafeClickListener instead.
            payButton.setOnClickListener { viewModel.handleEvent(TransferAction.RepayRequest2) }
            commissionInfo.root.setOnClickListener { viewModel.handleEvent(TransferAction.ShowCommissionDialog) }
            rvBtnPay.setOnSafeClickListener {
                viewModel.handleEvent(TransferAction.RepayRequest2)
            }
        }

        // The handler receives the fragment, the binding, mainViewModel and the analytics instance
        // taken from AppComponent.
        val sideEffectHandler = TransferSideEffectHandler(this, binding, mainViewModel, AppComponent.component.analytics())

        // Every binder is added to the renderer's list before observe registers render, so the
        // list is complete before any state can reach it.
        val renderer = TransferStateRenderer()
        val binders = renderer.binders
        binders.add(TransferLimitBinder(this))
        binders.add(SenderBalanceBinder(this))
        binders.add(AmountViewBinder2(binding))
        binders.add(AmountBinder(binding))
        binders.add(CommissionBinder(binding, this))
        binders.add(LimitBinder(binding, this))
        binders.add(BooleanModelObserver(isPayEnabled))
        binders.add(RemainingStockBinder(binding, this))
        binders.add(SwitchBinder(binding.switchStock))
        binders.add(ErrorBinder(binding))
        binders.add(TransferAmountBinder2(binding))
        binders.add(PayButtonBinder(binding))
        binders.add(FormEnabledObserver(isFormEnabled))

        // States go to renderer.render and one-off effects go to sideEffectHandler.handle, both
        // tied to viewLifecycleOwner.
        viewModel.observe(viewLifecycleOwner, renderer::render, sideEffectHandler::handle)
    }

    override fun showError(cause: Throwable) {
        // The error dialog sets isLoading to false and isError to true, then shows the cause
        // message or a generic one when the message is null.
        isLoading.set(false)
        isError.set(true)
        val context = requireContext()
        val cancel = CustomDialogs.create(
            context,
            "from(...)",
            context,
            R.style.customDialog,
            R.layout.dialog_custom_alert
        )
        // The dialog is shown first; its cancel listener, icon, title and message are set after it
        // is already on screen.
        cancel.show()
        cancel.setOnCancelListener(DialogCancelListener())
        cancel.setDialogIcon(R.drawable.cross_fail)
        cancel.setDialogTitle(getString(R.string.error))
        cancel.setDialogMessage(cause.message ?: getString(R.string.unknown_error_message))
    }

    /**
     * Cards and wallets picked from the selector both become the sender through the same
     * UpdateSenderBalanceHolder action.
     */
    override fun onCardSelected(abstractCard: AbstractCard) {
        viewModel.handleEvent(TransferAction.UpdateSenderBalanceHolder(abstractCard))
    }

    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        viewModel.handleEvent(TransferAction.UpdateSenderBalanceHolder(abstractWallet))
    }

    override fun onDataReceived(data: FragmentResult) {
        viewModel.handleEvent(TransferAction.VerificationSuccess(data))
    }

    /**
     * The confirmation answer, which may be null, is passed on unchanged inside TurnOffStock.
     */
    override fun onConfirmed(yes: Boolean?) {
        viewModel.handleEvent(TransferAction.TurnOffStock(yes))
    }

    override fun onRetry() {
        viewModel.handleEvent(TransferAction.RepeatOTP)
    }

    /**
     * A screen view event goes through the view model on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(TransferAction.LoggedEvent(ScreenViewEvent()))
    }

}
