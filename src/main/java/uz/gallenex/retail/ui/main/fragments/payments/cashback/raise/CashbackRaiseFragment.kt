/*
 * Drives a screen that sends money from the cashback wallet to a card or wallet the user picks,
 * and shows the amount, the commission and the total. User actions go one way as calls on the view
 * model: tab picks, amount edits, receiver clicks, the send button and source selection. State
 * comes back through the coroutine observer into one dispatcher, which hands each state to several
 * observers. Each observer redraws only its own part of the screen, so unchanged parts are not
 * rebound. One-off effects go to handleSideEffect, which shows the cheque, fills in a recommended
 * amount, opens receiver selection or shows an error.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import org.json.JSONObject
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency as CardCurrency
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.legacy.core.Currency
import uz.anormobile.retail.R
import uz.myid.android.sdk.AllAmountInfo
import uz.myid.android.sdk.BalanceHolder
import uz.myid.android.sdk.BaseMainFragment
import uz.myid.android.sdk.BottomSheetFactory
import uz.myid.android.sdk.CashbackRaiseViewModelContract
import uz.myid.android.sdk.CashbackState
import uz.myid.android.sdk.ChequeFragment3
import uz.myid.android.sdk.ChequeResultCallback
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.EMPTY
import uz.myid.android.sdk.FragmentPaymentCashbackRaiseBinding
import uz.myid.android.sdk.HandyRenderDispatcher
import uz.myid.android.sdk.JsonPayload
import uz.myid.android.sdk.TypedStateObserver as StateObserver
import uz.myid.android.sdk.StatusCallback
import uz.myid.android.sdk.TabSelectionListener
import uz.myid.android.sdk.bind
import uz.myid.android.sdk.cardBinder
import uz.myid.android.sdk.cashbackWalletBinder
import uz.myid.android.sdk.formatAsTyinCurrency
import uz.myid.android.sdk.formatCurrencyAmount
import uz.myid.android.sdk.formatToMoney
import uz.myid.android.sdk.json
import uz.myid.android.sdk.newInstance
import uz.myid.android.sdk.observe
import uz.myid.android.sdk.refreshCashbackBalance
import uz.myid.android.sdk.setResultCallback
import uz.myid.android.sdk.viewBinding

class CashbackRaiseFragment : BaseMainFragment(R.layout.fragment_payment_cashback_raise), CardSelectLauncher.SelectionListener {

    private val binding: FragmentPaymentCashbackRaiseBinding by viewBinding(FragmentPaymentCashbackRaiseBinding::bind)

    /**
     * The fragment-scoped CashbackRaiseViewModel is typed as its contract, so this class sees only
     * the calls and state that the contract declares.
     */
    private val viewModel: CashbackRaiseViewModelContract by viewModels<CashbackRaiseViewModel>()

    /**
     * Nothing in this class assigns the launcher, so while it is null a SelectReceiver effect does
     * nothing.
     */
    var cardSelectLauncher: CardSelectLauncher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tabs are added in order All, 50,000 and 100,000, and each tab's tag carries its
        // AmountTab value so the selection listener can tell the tabs apart without relying on
        // their labels.
        binding.tabs.apply {
            newTab().apply {
                setText(R.string.all)
                tag = AmountTab.All
            }.also(this::addTab)

            // Each amount is wrapped in AmountTab.Fixed and labelled in UZS; for example 50_000
            // becomes Fixed(50000.0).
            listOf(
                50_000.toDouble(),
                100_000.toDouble(),
            )
                .map(AmountTab::Fixed)
                .forEach { amount ->
                    newTab().apply {
                        text = formatCurrencyAmount(amount.value, Currency.UZS)
                        tag = amount
                    }.also(this::addTab)
                }

            addOnTabSelectedListener(TabSelectionListener(this@CashbackRaiseFragment))
        }

        // The wallet container gets no click handler here, unlike the receiver container, so its
        // arrow is hidden and it shows the fixed cashback wallet icon.
        binding.containerWallet.apply {
            imageArrow.visibility = View.GONE
            image.setImageResource(R.drawable.ic_cashback_wallet)
        }

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Both callbacks are no-ops, so any status that bind reports for the amount field has no
        // visible effect here.
        bind(binding.editAmount, object : StatusCallback {
            override fun onSuccess() = Unit
            override fun onError(text: String) = Unit
        })

        binding.containerReceiver.root.setOnClickListener { viewModel.onCardSelectionClicked() }

        binding.buttonSend.setOnClickListener { viewModel.onSendClicked() }

        binding.editAmount.doAfterTextChanged { text ->
            val amount = text?.toString()?.replace("\\s+".toRegex(), String.EMPTY)?.toDoubleOrNull() ?: 0.0

            viewModel.onAmountChanged(amount)
        }

        // The dispatcher is both the render target passed to observe and the owner of the observer
        // list, and it forwards each state to the observers in the order they were added.
        val dispatcher = object : HandyRenderDispatcher<CashbackState>(), StateObserver<CashbackState> {
            override fun render(model: CashbackState) {
                for (observer in observers) {
                    observer.render(model)
                }
            }
        }
        val observers = dispatcher.observers

        // Each observer re-renders only when its part of the state differs from the last one seen
        observers.add(object : StateObserver<CashbackState> {
            var lastWallet: CashbackWallet? = null

            override fun render(model: CashbackState) {
                val wallet = model.cashbackWallet
                val previous = lastWallet
                lastWallet = wallet
                // A null wallet still overwrites lastWallet, so the next non-null wallet is always
                // redrawn, while the null state itself leaves the old name and amount on screen.
                if (previous == null || wallet != previous) {
                    if (wallet != null) {
                        binding.containerWallet.apply {
                            title.text = wallet.name
                            amount.text = wallet.amount.formatToMoney()
                        }
                    }
                }
            }
        })

        observers.add(object : StateObserver<CashbackState> {
            var lastHolder: BalanceHolder? = null

            override fun render(model: CashbackState) {
                val holder = model.receiverBalanceHolder
                val previous = lastHolder
                lastHolder = holder
                if (previous == null || holder != previous) {
                    if (holder != null) {
                        // A holder that is neither an AbstractCard nor an AbstractWallet matches
                        // no branch and leaves the receiver view unchanged.
                        when (holder) {
                            is AbstractCard -> holder.transform(cardBinder, binding.containerReceiver)
                            is AbstractWallet -> holder.transform(cashbackWalletBinder, binding.containerReceiver)
                        }
                    }
                }
            }
        })

        val loadingButton = binding.buttonSend
        observers.add(object : StateObserver<CashbackState> {
            var lastLoading: Boolean? = null

            override fun render(model: CashbackState) {
                // The button shows loading while any of the three loads is running.
                val loading = model.isLoadingCashbackWallet || model.isLoadingReceiverBalance || model.isLoadingTransaction
                val previous = lastLoading
                lastLoading = loading
                if (previous == null || loading != previous) {
                    loadingButton.setLoading(loading)
                }
            }
        })

        val enabledButton = binding.buttonSend
        observers.add(object : StateObserver<CashbackState> {
            var lastEnabled: Boolean? = null

            override fun render(model: CashbackState) {
                val isLoading = model.isLoadingCashbackWallet || model.isLoadingReceiverBalance || model.isLoadingTransaction
                // The amount must be positive and covered by the wallet; a wallet of 80,000 allows
                // 50,000 but not 100,000, and with no wallet the balance counts as 0, so any
                // positive amount keeps the button disabled.
                val enabled = !isLoading &&
                    model.amount.value > 0L &&
                    (model.cashbackWallet?.amount?.value ?: 0L) >= model.amount.value

                val previous = lastEnabled
                lastEnabled = enabled
                if (previous == null || enabled != previous) {
                    enabledButton.isEnabled = enabled
                }
            }
        })

        observers.add(object : StateObserver<CashbackState> {
            var lastAllAmount: AllAmountInfo? = null

            override fun render(model: CashbackState) {
                val allAmount = model.allAmount
                val previous = lastAllAmount
                lastAllAmount = allAmount
                if (previous == null || allAmount != previous) {
                    // Values are formatted as tyin with two decimals; the whole amount is the sum,
                    // so a commission of 100 and an amount of 5000 show 5100 as the total before
                    // formatting.
                    binding.textAmountCommission.text = allAmount.commission.formatAsTyinCurrency(2, "UZS")
                    binding.textAmountWhole.text = (allAmount.commission + allAmount.amount).formatAsTyinCurrency(2, "UZS")
                    binding.textAmountToPay.text = allAmount.amount.formatAsTyinCurrency(2, "UZS")
                }
            }
        })

        // This subscription is tied to the view lifecycle; states go to the dispatcher and one-off
        // effects go to handleSideEffect.
        CoroutineLauncher.observe(viewModel, viewLifecycleOwner, dispatcher::render, ::handleSideEffect)
    }

    /**
     * All view setup happens in onViewCreated, so this override is left empty.
     */
    override fun initViews(view: View) {}

    /**
     * Cards and wallets chosen in the selector both go to selectSource, so the view model decides
     * how each kind is used.
     */
    override fun onCardSelected(abstractCard: AbstractCard) {
        viewModel.selectSource(abstractCard)
    }

    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        viewModel.selectSource(abstractWallet)
    }

    private fun handleSideEffect(effect: Effect) {
        when (effect) {
            is Effect.ShowCheque -> {
                // The shared cashback balance is refreshed before the cheque is shown, since a
                // transfer has just completed.
                mainViewModel.refreshCashbackBalance()

                val chequeArgs = effect.result

                // The two holder names follow the code as written: senderHolder comes from the
                // recipient's JSON and receiverHolder from the sender's, and the fields below are
                // read from them in that order.
                val senderHolder = JSONObject(chequeArgs.recipient.json)
                val receiverHolder = JSONObject(chequeArgs.sender.json)
                // The payload records the amount and a fixed "P2P" type, and takes bin, name and
                // pan from the recipient's JSON; optString returns an empty string for missing
                // keys instead of failing.
                val doneSourceHolder = JsonPayload().apply {
                    put("amount", chequeArgs.amount)
                    put("recipientType", "P2P")
                    put("bin", senderHolder.optString("bin"))
                    put("name", senderHolder.optString("name"))
                    put("maskedPan", senderHolder.optString("pan"))
                    put("params", JsonPayload().apply {
                        put("currency", chequeArgs.sender.code.toString())
                    })
                }

                val sourceTitle = receiverHolder.optString("account")
                val receiverName = receiverHolder.optString("name")
                val senderName = senderHolder.optString("name")
                // The currency name shown on the cheque is looked up from the sender's currency
                // code.
                val currencyName = CardCurrency.fromCode(chequeArgs.sender.code).name

                val chequeFragment = ChequeFragment3.newInstance(
                    chequeArgs,
                    sourceTitle,
                    receiverName,
                    null,
                    senderName,
                    doneSourceHolder,
                    currencyName,
                    null,
                    false,
                    false,
                    null,
                    null,
                )

                // The result callback is set before show so the cheque's result is delivered back
                // to this fragment.
                chequeFragment.setResultCallback(ChequeResultCallback(this))

                chequeFragment.show(
                    requireActivity().supportFragmentManager,
                    "javaClass"
                )
            }

            is Effect.ShowRecommendation -> {
                // Setting the text fires the doAfterTextChanged listener, so the recommended value
                // reaches the view model through onAmountChanged just as a typed amount would.
                binding.editAmount.setText(effect.value.toString())
            }

            is Effect.SelectReceiver -> cardSelectLauncher?.launch(this, CardSelectLauncher.Type.SUM)

            is Effect.ShowError -> {
                // Every error effect shows the same generic message, whatever the effect holds, in
                // a bottom sheet on the child fragment manager.
                getString(R.string.unknown_error_message)
                    .let { errorMessage ->
                        BottomSheetFactory.create(false, errorMessage)
                    }
                    .let {
                        it.show(childFragmentManager)
                    }
            }
        }
    }

}
