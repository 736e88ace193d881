/*
 * Lets the user type an amount and choose a source card or wallet to fund a deposit. It shares an
 * activity-scoped DepositsViewModel and binds six ObservableBoolean flags into the layout. Amount
 * edits and changes to the product, sender or commission all lead to updateSubmitState, which
 * checks the amount against the source balance and the product minimum and then sets canContinue.
 * On continue, a Wallet source goes through PinCodeDialog and onPinAccepted before
 * viewModel.deposit, while any other source deposits at once.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.Commission
import uz.gallenex.retail.ui.deposit.model.DepositActionData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R

class DepositSelectSourceFragment : BaseFragment(R.layout.deposit_select_source), PinCodeDialog.PinCodeDialogListener {

    private val amountAffordable = ObservableBoolean(false)
    private val amountValid = ObservableBoolean(false)
    private val rangeValid = ObservableBoolean(false)
    private val canContinue = ObservableBoolean(false)
    private val pinRequired = ObservableBoolean(false)
    private val loading = ObservableBoolean(false)

    /**
     * Parsed from the amount field on every text change, and again whenever loadingState emits
     * Loading.
     */
    private var amount = 0.0
    private var pendingAmount = 0L

    lateinit var binding: DepositSelectSourceBinding
    lateinit var viewModel: DepositsViewModel

    /**
     * Set by enterPinCode before the PIN dialog opens; onPinAccepted reads it, so it must be set
     * before the PIN is accepted.
     */
    private lateinit var depositActionData: DepositActionData
    /**
     * Kept until setMinMax replaces it, which happens once the bank product is observed.
     */
    private var minAmount: Long = 10_000_000L
    private var productNameEn: String = "" // English name of the selected bank product

    override fun onViewCreated(view: View) {
        binding = DepositSelectSourceBinding.bind(view)

        viewModel = ViewModelProvider(requireActivity())[DepositsViewModel::class.java]

        // The view model outlives this fragment, so commission, rate and amount are reset to stop
        // values from an earlier visit carrying over.
        viewModel.commission.value = Commission()
        viewModel.commissionRate = 0.0
        viewModel.amount = 0

        productNameEn = viewModel.bankProduct.value?.nameEn.orEmpty()
        getAnalyticsTracker().track(
            OpenDepositEvent(productNameEn)
        )

        binding.imageViewMenu.onSafeClick {
            navBack()
        }

        binding.textViewTitle.onSafeClick {
            hideKeyboard()
        }

        binding.setAmountAffordable(amountAffordable)
        binding.setCanContinue(canContinue)
        binding.setAmountValid(amountValid)
        binding.setPinRequired(pinRequired)
        binding.setRangeValid(rangeValid)
        binding.setLoading(loading)

        binding.constraintSelectedCard.onSafeClickWithEffect {
            openFragment(DepositSourceListFragment())
        }

        binding.cardBackground.onSafeClickWithEffect {
            openFragment(DepositSourceListFragment())
        }

        binding.rvBtnContinue.onSafeClick {
            // With no sender selected, the click does nothing.
            val data = viewModel.senderData.value ?: return@onSafeClick
            val actionData = viewModel.createDepositActionData(amount)

            // Only wallet sources need a PIN. For others, loading stays on until a senderData,
            // commission or loadingState update turns it off.
            if (data.data is Wallet) {
                enterPinCode(actionData)
            } else {
                loading.set(true)
                viewModel.deposit(actionData)
                viewModel
                    .logEvent("deposit_confirm_without_pin_and_request_open")
            }
        }

        binding.editTextAmount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) hideKeyboard()
        }
        viewModel.updateSelectedWallet()

        viewModel.bankProduct.observe(viewLifecycleOwner) { product ->
            product ?: return@observe

            setMinMax(product)
            updateSubmitState()
        }

        viewModel.senderData.observe(viewLifecycleOwner) {
            loading.set(false)
            updateSubmitState()
        }

        viewModel.selectedWallet.observe(viewLifecycleOwner) { wallet ->
            wallet ?: return@observe
            binding.imageViewMagnet.visibility = View.VISIBLE
        }

        viewModel.commission.observe(viewLifecycleOwner) {
            this.loading.set(false)
            updateSubmitState()
        }

        binding.editTextAmount.onTextChanged { text ->
            amount = cutNumber(text.toString()).toDouble()
            // amountValid needs a strictly positive amount; zero or an empty parse fails it.
            amountValid.set(amount > INITIAL_VALUE)

            updateSubmitState()
        }

        binding.imageViewMagnet.onSafeClick {
            binding.editTextAmount.setText("")
            binding.imageViewMagnet.visibility = View.GONE
            amountValid.set(false)
        }

        // This writes canContinue directly, bypassing updateContinueEnabled, so whichever update
        // runs last decides the button state.
        viewModel.enabled.observe(viewLifecycleOwner) { isEnabled ->
            canContinue.set(isEnabled ?: false)
        }

        // The observer uses the fragment itself as owner, not viewLifecycleOwner, so earlier
        // observers are removed first to keep them from stacking when the view is recreated.
        viewModel.loadingState.removeObservers(this)
        viewModel.loadingState.observe(this) {
            loading.set(it.loading)

            if (it is LoadingEvent.Loading) {
                this.amount = cutNumber(binding.editTextAmount.text.toString()).toDouble()
            }
        }
    }

    override fun onPinAccepted() {
        viewModel.deposit(depositActionData)
        loading.set(true)
        viewModel.logEvent("deposit_confirm_with_pin_and_request_open")
    }

    /**
     * Dismissing the PIN dialog sends no deposit and leaves all state unchanged.
     */
    override fun onCancel() {
    }

    override fun onPinAttemptsExhausted() {
        Snackbar.make(
            binding.snackbarContainer,
            getString(R.string.wrong_code),
            Snackbar.LENGTH_SHORT
        ).show()
        viewModel.logEvent("deposit_confirm_with_pin_failed_5_times")
    }

    /**
     * Periods whose closeable is true or null are kept. With none kept, the product constraint
     * minimum is used (0 if absent). Otherwise the smallest amountRange.min wins, skipping periods
     * without one: mins of 5_000_000 and 2_000_000 give 2_000_000.
     */
    private fun setMinMax(product: BankProductsModel) {
        val nonClosePeriods = product.deposits
            ?.filterNot { it.closeable == false }
            .orEmpty()

        if (nonClosePeriods.isEmpty()) {
            minAmount = product.contraints?.min ?: 0L
            return
        }

        var min: Long? = null

        for (p in nonClosePeriods) {
            val m = p.amountRange?.min ?: continue
            min = if (min == null) {
                m
            } else {
                minOf(min, m)
            }
        }

        minAmount = min ?: 0L
    }

    /**
     * Returns early without a sender, so the flags keep their old values. Balance comes from
     * Card.balance or Wallet.sOut, and is 0 otherwise. With minAmount 1000 and balance 5000: an
     * amount of 3000 sets both flags true, 500 leaves it affordable but out of range, and 6000
     * fails both.
     */
    private fun updateSubmitState() {
        val data = viewModel.senderData.value ?: return

        val balance = when (val d = data.data) {
            is Card -> d.balance
            is Wallet -> d.sOut ?: 0.0
            else -> 0.0
        }

        if (minAmount <= balance && amount <= balance) {
            amountAffordable.set(true)
        } else {
            amountAffordable.set(false)
        }

        if (minAmount <= amount && amount <= balance) {
            rangeValid.set(true)
        } else {
            rangeValid.set(false)
        }

        updateContinueEnabled()
    }

    /**
     * Continue needs all three flags; amountValid is kept up to date by the text listener, not
     * here.
     */
    private fun updateContinueEnabled() {
        if (amountAffordable.get() &&
            amountValid.get() &&
            rangeValid.get()
        ) {
            canContinue.set(true)
        } else {
            canContinue.set(false)
        }
    }

    private fun enterPinCode(depositActionData: DepositActionData) {
        this.depositActionData = depositActionData
        // The amount is copied into the view model as well as stored locally, so it is available
        // while the PIN dialog is open.
        viewModel.amount = depositActionData.amount
        pendingAmount = depositActionData.amount

        viewModel
            .logEvent("deposit_confirm_require_pin")

        PinCodeDialog().show(childFragmentManager, null)
    }

    private fun navBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun hideKeyboard() {
        view?.let { KeyboardUtils.hideKeyboard(it) }
    }

    private fun openFragment(fragment: androidx.fragment.app.Fragment) =
        AmountFormatter.openFragment(requireActivity().supportFragmentManager, fragment, true, true)

    companion object {
        private const val INITIAL_VALUE = 0

        fun getAnalyticsTracker(): AnalyticsManager {
            return AppContainer.getContainer().analytics()
        }
    }
}
