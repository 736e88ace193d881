/*
 * Lets the user pick a sender card or wallet, enter a recipient account, a comment and an amount,
 * and decides whether paying is allowed. Source selections arrive from
 * mainViewModel.selectedSource through updateSource, which stores senderData and fills the header
 * views. updateSubmitState then recomputes the observable flags that the layout reads.
 * Account-check results reach ViewModelCallbacks, which sets isNameResolved, so canSubmit needs
 * all of these: a sender, enough funds, a valid recipient, a valid amount and a resolved name.
 * binding is lateinit, so onViewCreated must run before anything touches the views.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import android.view.View
import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AuthFormBinding
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.CommentTextWatcher
import uz.myid.android.sdk.AmountInputCallbacks
import uz.myid.android.sdk.AmountWatcher
import uz.myid.android.sdk.PanUtils
import uz.myid.android.sdk.PayClickListener
import uz.myid.android.sdk.RecipientTextWatcher
import uz.myid.android.sdk.RequisiteBackHandler
import uz.myid.android.sdk.RequisiteDataObserver
import uz.myid.android.sdk.RequisiteReviewDialog
import uz.myid.android.sdk.RequisiteSelectClickListener
import uz.myid.android.sdk.StringUtils

class RequisitePayFragment2 : BaseFragment(R.layout.auth_form) {

    lateinit var binding: AuthFormBinding
    lateinit var viewModel: RequisitePayViewModel

    companion object { const val DEFAULT_INDEX: Int = 0 }

    /**
     * These observable flags are bound to layout variables in onViewCreated. updateSubmitState and
     * ViewModelCallbacks write them.
     */
    val isSufficientFunds = ObservableBoolean(true)
    val isRecipientValid = ObservableBoolean(true)
    val isAmountValid = ObservableBoolean(true)
    val isLoading = ObservableBoolean(false)
    val canSubmit = ObservableBoolean(false)
    /**
     * Only ViewModelCallbacks changes this flag: onConfirm sets it true and onInfo sets it false.
     */
    val isNameResolved = ObservableBoolean(false)

    /**
     * It is never assigned in this class. updateSubmitState compares it with balance, and
     * ViewModelCallbacks multiplies it by the commission percentage.
     */
    var amount = 0.0
    /**
     * Stays null until onAmountChanged stores the commission percentage, for example 1.5.
     */
    var commission: Double? = null
    /**
     * updateSubmitState caches the sender's balance here so onAmountChanged can compare against it
     * without recomputing.
     */
    var balance: Double = 0.0
    var isUpdating = false
    var senderData: SenderData? = null
    var senderAccount: String? = null
    /**
     * onAmountChanged sets this and onSessionExpired dismisses it.
     */
    var reviewDialog: RequisiteReviewDialog? = null
    /** The chosen sender, under the name the review's pay callback (RequisiteSenderLambda) reads it by. */
    val selectedSenderData: SenderData? get() = senderData

    /**
     * Only a Card or a Wallet changes the sender. Any other selection, including null, leaves
     * senderData and the views as they were but still rechecks the submit state.
     */
    fun updateSource(selection: Any?) {
        val binding = binding
        val isCard = selection is Card
        val tvStatus = binding.labelStatus
        val tvAccName = binding.labelInfo
        val tvName = binding.labelNote
        val ivIcon = binding.iconRight

        if (isCard) {
            val card = selection as Card
            senderData = SenderData(SenderDataType.CARD, card)
            // senderAccount gets the BIN for a card and the account number for a wallet.
            senderAccount = card.bin
            // A brand not listed here keeps whatever icon was shown before.
            when (card.cardBrand) {
                "HUMO" -> {
                    ivIcon.setImageResource(R.drawable.ic_humo)
                    // BINs starting with 5555 are shown with the Mastercard icon
                    if (StringUtils.startsWith(card.bin ?: "", "5555", false)) {
                        ivIcon.setImageResource(R.drawable.ic_mastercard)
                    }
                }

                "MASTER_CARD" -> {
                    ivIcon.setImageResource(R.drawable.ic_mastercard)
                }

                "UZCARD" -> ivIcon.setImageResource(R.drawable.ic_uzcard)
            }

            // Falls back to the card holder when the card has no name.
            tvName.text = card.name ?: card.cardHolder
            tvAccName.text = card.maskedPan
            tvStatus.text = AmountFormatter.formatAmountUzs(card.balance)
        } else if (selection is Wallet) {
            val account = selection
            senderData = SenderData(SenderDataType.ACCOUNT, account)
            senderAccount = account.account
            ivIcon.setImageResource(R.drawable.ic_wallet)
            tvName.text = account.name
            tvAccName.text = account.account
            // A null sOut is shown as 0.
            tvStatus.text = AmountFormatter.formatAmountUzs(account.sOut ?: 0.0)
        }
        // The submit state is recomputed so the funds check uses the newly chosen sender's
        // balance.
        updateSubmitState()
    }

    override fun onViewCreated(view: View) {
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = AuthFormBinding.bind(view)
        // The view model is scoped to this fragment's own store, so it lives as long as the
        // fragment does.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[RequisitePayViewModel::class]
        // The listener must be set before any account check completes, because results are
        // delivered through model.listener.
        viewModel.listener = ViewModelCallbacks(this)

        // Updates are tied to the view lifecycle, so no update arrives after the view is
        // destroyed.
        mainViewModel.selectedSource.observe(viewLifecycleOwner) { updateSource(it) }

        with(binding) {
            val warning =
                getString(R.string.payment_purpose, "5", "400")
            labelFooter.text = warning

            PanUtils.setOnSafeClickLayoutListener(binding.constraintSelectedSource, RequisiteSelectClickListener(this@RequisitePayFragment2))
            PanUtils.setOnSafeClickListener(binding.imageViewBack, RequisiteBackHandler(this@RequisitePayFragment2))

            // Each flag drives the layout variable named by its setter. For example, canSubmit
            // feeds setIsLoading and isLoading feeds setIsFocused.
            setIsError(isSufficientFunds)
            setIsLoading(canSubmit)
            setIsFocused(isLoading)
            setIsEnabled(isAmountValid)
            setIsVisible(isRecipientValid)

            inputPin.addTextChangedListener(RecipientTextWatcher(this, this@RequisitePayFragment2))
            inputPhone.addTextChangedListener(CommentTextWatcher(this@RequisitePayFragment2))
            AmountWatcher.attach(editTextAmount, AmountInputCallbacks(this@RequisitePayFragment2))

            PanUtils.setOnSafeClickListener(binding.rvBtnPay, PayClickListener(this, this@RequisitePayFragment2))

            // Prefills the form from the "data" argument. If the argument is missing, the fields
            // stay empty.
            bindRequisiteData(arguments?.getSerializable("data") as RequisiteData?)
        }

        val loadingObserver = RequisiteDataObserver(this)
        viewModel.loading.observe(viewLifecycleOwner) { loadingObserver(it) }
    }

    fun updateSubmitState() {
        val source = senderData
        val check = isSufficientFunds

        if (source != null) {
            // source.data must be a Card or a Wallet, otherwise the cast throws. A wallet with a
            // null sOut counts as 0.
            val balance = if (source.data is Card) (source.data as Card).balance else (source.data as Wallet).sOut ?: 0.0
            this.balance = balance
            // For example, amount 5000 against balance 4000 sets the flag false.
            check.set(amount <= balance)
        } else check.set(false)

        // An empty field is invalid; otherwise the minimum is checked. For example, 9999 gives
        // 99.99, which is below 100 and invalid, while 10000 is valid.
        if (binding.editTextAmount.text.length > 0) {
            if (amount / 100 < 100) isAmountValid.set(false) else isAmountValid.set(true)
        } else isAmountValid.set(false)

        PanUtils.logWithTag("${senderData != null} ${check.get()}  ${isRecipientValid.get()}  ${isAmountValid.get()} ", "HHHH")

        // All five conditions must hold. A valid amount still leaves paying disabled until the
        // account check has confirmed a name.
        if (
            senderData != null &&
            check.get() &&
            isRecipientValid.get() &&
            isAmountValid.get() && isNameResolved.get()
        ) {
            canSubmit.set(true)
        } else canSubmit.set(false)
    }

    /**
     * Setting these texts fires the watchers attached in onViewCreated, which in turn update the
     * fragment's state.
     */
    fun bindRequisiteData(data: RequisiteData?) {
        if (data != null) {
            binding.inputPin.setText(data.recipientAccount)
            binding.inputPhone.setText(data.comment)
            // recipientAmount is divided by 100, so "150000" becomes "1500.0" and null becomes
            // "0.0". Non-numeric text throws NumberFormatException.
            binding.editTextAmount.setText((data.recipientAmount.let { it ?: "0" }.toDouble() / 100).toString())
        }
    }
}
