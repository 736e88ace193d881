/*
 * Shows a currency exchange screen that mirrors a ConversionState into its views and hands user
 * input to a view model. Each state the view model emits first updates the amount card's warning
 * background, then goes through a ModelObserverList of binders, one per part of the state. Each
 * binder keeps the last value it saw and only touches its views when that value changes, so
 * repeated identical states cost little. Card and wallet picks come back through the selection
 * callbacks and go to the sender or the receiver depending on isFromSelection.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import java.io.Serializable

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ExchangeRequest
import uz.myid.android.sdk.ExchangeField
import uz.myid.android.sdk.RetryClickListener
import uz.myid.android.sdk.TypedModelBinder as ModelBinder
import uz.myid.android.sdk.ObserverListBase
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.MasterExchangeClickListener
import uz.myid.android.sdk.MasterExchangeAmountListener
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AmountFormatter as AmountTextFormatter
import uz.myid.android.sdk.format
import uz.myid.android.sdk.ErrorTag
import uz.myid.android.sdk.ErrorReporter
import uz.myid.android.sdk.CurrencyRatesAdapter
import uz.myid.android.sdk.CurrencyAutocompleteAdapter2
import uz.myid.android.sdk.CardIconMapper
import uz.myid.android.sdk.MoneyFormatter
import uz.myid.android.sdk.InfoAdapter
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.ConversionRate
import uz.myid.android.sdk.PayableAmount
import uz.myid.android.sdk.CurrencyExchangeBinding
import uz.myid.android.sdk.ExchangeViewModel
import uz.myid.android.sdk.ActionClickListener3
import uz.myid.android.sdk.ActionClickListener5
import uz.myid.android.sdk.ClickDispatcher2
import uz.myid.android.sdk.ClickDispatcher3
import uz.myid.android.sdk.ClickHandler7
import uz.myid.android.sdk.FocusChangeListener
import uz.myid.android.sdk.AmountTextWatcher
import uz.myid.android.sdk.CurrencyItemClickListener
import uz.myid.android.sdk.collectSideEffect
import uz.myid.android.sdk.getCurrencyFlag
import uz.myid.android.sdk.getUpdatedAtText
import uz.myid.android.sdk.lockWithProgressDialog
import uz.myid.android.sdk.setTextAndSelect
import uz.myid.android.sdk.setupAdapter
import uz.myid.android.sdk.unlockProgressDialog
import uz.myid.android.sdk.binding.viewBinding

class MasterExchangeFragment : BaseFragment(R.layout.master_exchange), CardSelectLauncher.SelectionListener {

    companion object {

        /**
         * Builds the fragment with both exchange sides stored as serializable arguments under
         * fixed keys, so the screen can read them again after the system recreates it.
         */
        fun newInstance(
            from: Serializable,
            to: Serializable
        ): MasterExchangeFragment {
            val fragment = MasterExchangeFragment()
            fragment.arguments = Bundle().also {
                it.putSerializable("exchange.from.as_serializable", from)
                it.putSerializable("exchange.to.as_serializable", to)
            }
            return fragment
        }

        /** The app's analytics, as the screen's effects log them. */
        val analytics: AnalyticsManager get() = AppContainer.getContainer().analytics()
    }

    /**
     * Instance access to the shared analytics, which is looked up from the app container on every
     * call rather than cached.
     */
    fun getAnalytics(): AnalyticsManager = analytics

    lateinit var cardSelectLauncher: CardSelectLauncher

    /**
     * Bound through a binder object and tied to the fragment's view, so it is only usable between
     * view creation and view destruction.
     */
    val binding: CurrencyExchangeBinding by viewBinding(ExchangeFragmentBinder(1))

    /**
     * Declared as the general ExchangeViewModel but created as MasterExchangeViewModel, scoped to
     * this fragment.
     */
    val viewModel: ExchangeViewModel by viewModels<MasterExchangeViewModel>()

    /**
     * Holds the latest key from the state; the key binder overwrites it each time the key changes.
     */
    var infoText = ""

    /**
     * Starts true, so a card or wallet pick fills the sender side unless it has been switched to
     * the receiver side first.
     */
    val isFromSelection = ObservableBoolean(true)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the screen view once per view creation, before any state is bound.
        getAnalytics().track(
            ExchangeRequest(8, ExchangeField.EXCHANGE_VIEW.value, "Exchange", null, true)
        )

        // The binders below run in the order they are added, each on every state passed to
        // modelBinder.bind.
        val modelBinder = ModelObserverList()
        val listeners = modelBinder.listeners

        listeners.add(
            object : ModelBinder<Any> {

                // Last sender seen; while it is null, the check below treats every state as
                // changed.
                var previous: PayableAmount? = null

                override fun bind(model: Any) {
                    // The cast throws if anything other than a ConversionState reaches this
                    // binder, and the same holds for every binder below.
                    model as ConversionState

                    // No sender means no PayableAmount, which shows the placeholder text and
                    // leaves the old sender views as they were.
                    val sender = model.sender?.let {
                        PayableAmount(
                            it,
                            model.senderAmount
                        )
                    }

                    val old = previous
                    previous = sender
                    // A null previous value always passes, so a state with no sender re-runs this
                    // branch on every bind and keeps the placeholder showing.
                    if (old == null || sender != old) {
                        binding.textSen.isVisible = sender == null
                        // Returns from bind only, after previous has already been updated, so the
                        // next state compares against the null sender.
                        val payable = sender?.payable ?: return
                        binding.senderAmountText.text =
                            AmountTextFormatter.format(Amount(sender.amount, sender.currency))
                        when (payable) {
                            is AbstractCard -> {
                                binding.senderName.text = payable.name
                                binding.senderPan.text = payable.maskedPan
                                binding.senderImage.setImageResource(
                                    payable.transform(
                                        CardIconMapper,
                                        Unit
                                    )
                                )
                            }

                            is AbstractWallet -> {
                                binding.senderName.text = payable.name
                                // Shows the first five and last four characters with five stars
                                // between, for example an account of 1234567890123 becomes
                                // 12345*****0123; accounts shorter than nine characters repeat
                                // characters in both parts.
                                binding.senderPan.text =
                                    "${payable.account.take(5)}*****${payable.account.takeLast(4)}"
                                binding.senderImage.setImageResource(R.drawable.ic_wallet)
                            }
                        }
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: PayableAmount? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val receiver = model.receiver?.let {
                        PayableAmount(
                            it,
                            model.receiverAmount
                        )
                    }
                    val old = previous
                    previous = receiver
                    if (old == null || receiver != old) {
                        // Same flow as the sender binder, applied to the receiver views and the
                        // receiver amount.
                        binding.textRec.isVisible = receiver == null
                        val payable = receiver?.payable ?: return
                        binding.receiverAmountText.text =
                            AmountTextFormatter.format(Amount(receiver.amount, receiver.currency))
                        when (payable) {
                            is AbstractCard -> {
                                binding.receiverName.text = payable.name
                                binding.receiverPan.text = payable.maskedPan
                                binding.receiverImage.setImageResource(
                                    payable.transform(
                                        CardIconMapper,
                                        Unit
                                    )
                                )
                            }

                            is AbstractWallet -> {
                                binding.receiverName.text = payable.name
                                binding.receiverPan.text =
                                    "${payable.account.take(5)}*****${payable.account.takeLast(4)}"
                                binding.receiverImage.setImageResource(R.drawable.ic_wallet)
                            }
                        }
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: Currency? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val foreign = model.foreign

                    val old = previous
                    previous = foreign
                    if (old == null || foreign != old) {
                        // Rebuilds the currency dropdown only when the foreign currency changes,
                        // so the user's current choice is not reset by unrelated state updates.
                        initCurrencyView(foreign)
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: Boolean? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val isLoading = model.isLoading

                    val old = previous
                    previous = isLoading
                    // Locks the submit button with a progress indicator while loading and puts
                    // back its label when loading ends; a missing state of false on first bind
                    // still sets the label.
                    if (old == null || isLoading != old) {
                        if (isLoading) {
                            binding.submitButton.lockWithProgressDialog { }
                        } else {
                            binding.submitButton.unlockProgressDialog(getString(R.string.to_exchange))
                        }
                    }
                }
            }
        )

        // Shared binders for enabling the submit button and the choose-money layout from the
        // state.
        listeners.add(
            SubmitButtonEnabler(binding.submitButton)
        )

        listeners.add(
            ExchangeLayoutEnabler(binding.layoutChooseMoney)
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: Amount? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val exchange = model.rateAmount

                    val old = previous
                    previous = exchange
                    if (old == null || exchange != old) {
                        // With no rate the calculation line is emptied; otherwise a rate of 12650
                        // for USD reads as 1 USD against 12650 formatted as UZS.
                        if (exchange == null) {
                            binding.calcText.text = ""
                        } else {
                            val amount = Amount(exchange.value, Currency.UZS)
                            binding.calcText.text = getString(
                                R.string.exchange_rates_calc,
                                "1 ${exchange.currency}",
                                AmountFormatter.format(amount).toString()
                            )
                        }
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: ConversionRate? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val commission = model.commission

                    val old = previous
                    previous = commission
                    if (old == null || commission != old) {
                        // The commission line shows the percent and the UZS value, and is hidden
                        // when the value is zero or below.
                        binding.commissionText.text = getString(
                            R.string.exchange_commission,
                            "${commission.percent}%",
                            MoneyFormatter.format(
                                commission.value,
                                uz.gallenex.legacy.core.Currency.UZS
                            )
                        )
                        binding.commissionText.isVisible = commission.value > 0.0
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: Amount? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val conversion = model.conversionAmount

                    val old = previous
                    previous = conversion
                    if (old == null || conversion != old) {
                        // A missing conversion amount is reported through the error reporter and
                        // clears the text, instead of showing a stale amount.
                        binding.exchangingText.text =
                            if (conversion == null) {
                                ErrorReporter.report(ErrorTag)
                                ""
                            } else {
                                getString(
                                    R.string.exchanging_amount,
                                    AmountTextFormatter.format(conversion).toString()
                                )
                            }
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: List<CurRate>? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val rates = model.rates

                    val old = previous
                    previous = rates
                    if (old == null || rates != old) {
                        // Each change of rates gives the empty-state list a new layout manager and
                        // a new adapter over the filtered rates.
                        binding.emptyRateList.currencyRateList.layoutManager =
                            LinearLayoutManager(requireContext())
                        binding.emptyRateList.currencyRateList.adapter = run {
                            // ISO 4217 numeric codes of EUR, USD and RUB
                            val filter = rates.filter {
                                it.baseCode == "978"
                                        || it.baseCode == "840"
                                        || it.baseCode == "643"
                            }
                            CurrencyRatesAdapter(
                                filter,
                                false
                            )
                        }
                        // The update time is hidden only when the full rate list is empty, so it
                        // stays visible even if none of the three codes matched.
                        binding.emptyRateList.updateTimeText.text = getUpdatedAtText()
                        binding.emptyRateList.updateTimeText.isGone = rates.isEmpty()
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: Boolean? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val visibleAvailableRates = model.isVisibleAvailableRates

                    val old = previous
                    previous = visibleAvailableRates
                    if (old == null || visibleAvailableRates != old) {
                        // Exactly one of the two rate panels is shown at a time: the
                        // available-rates list or the empty-state list.
                        binding.rateList.root.isVisible = visibleAvailableRates
                        binding.emptyRateList.root.isVisible = !visibleAvailableRates
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: List<ExchangeInfoAvailableRate>? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val ratesUSDUZS = model.ratesUSDUZS

                    val old = previous
                    previous = ratesUSDUZS
                    if (old == null || ratesUSDUZS != old) {
                        // Reading rateAdapter builds the adapter on first use for the current
                        // view, then the items are replaced and the update time is always shown.
                        rateAdapter.setItems(ratesUSDUZS)
                        binding.rateList.updateTimeText.text = getUpdatedAtText()
                        binding.rateList.updateTimeText.isGone = false
                    }
                }
            }
        )

        listeners.add(
            object : ModelBinder<Any> {

                var previous: String? = null

                override fun bind(model: Any) {
                    model as ConversionState

                    val key = model.key

                    val old = previous
                    previous = key
                    if (old == null || key != old) {
                        infoText = key
                    }
                }
            }
        )

        // The first lambda runs for each state the view model emits; the collector object receives
        // side effects for this fragment.
        viewModel.collectSideEffect(
            viewLifecycleOwner,
            {
                binding.run {
                    // A blank amount always gets the white background and no warning, whatever
                    // isEnoughAmount says, so an empty field never shows as an error.
                    if (editTextAmount.text.isBlank()) {
                        cardBackground.setBackgroundResource(R.drawable.bc_card_data_white)
                        notEnoughMoneyText.isGone = true
                    } else {
                        cardBackground.setBackgroundResource(
                            if (it.isEnoughAmount) {
                                R.drawable.bc_card_data_white
                            } else {
                                R.drawable.bc_card_data_red
                            }
                        )
                        notEnoughMoneyText.isGone = it.isEnoughAmount
                    }
                }
                // Binding runs after the background update, so every binder sees the same state
                // the warning was drawn from.
                modelBinder.bind(it)
            },
            MasterExchangeEffectCollector(
                2,
                this,
                MasterExchangeFragment::class.java,
                "handleSideEffect",
                "handleSideEffect(Luz/gallenex/retail/ui/main/fragments/masterexchange/ExchangeContract\$SideEffect;)V",
                4
            )
        )

        // The available-rates list gets its layout manager and the adapter from the rateAdapter
        // getter, which builds it if the rates binder has not done so yet.
        binding.rateList.currencyRateList.layoutManager = LinearLayoutManager(requireContext())
        binding.rateList.currencyRateList.adapter = rateAdapter

        binding.senderCardButton.setOnClickListener(MasterExchangeClickListener(this, 0))

        binding.receiverCardButton.setOnClickListener(ClickHandler7(this, 21))

        binding.swapButton.setOnClickListener(RetryClickListener(this, 8))

        binding.editTextAmount.setOnFocusChangeListener(FocusChangeListener(this, 9))

        // Typed amounts go through the watcher on this field and reach the fragment through the
        // amount listener.
        binding.editTextAmount.addTextChangedListener(
            AmountTextWatcher(binding.editTextAmount, MasterExchangeAmountListener(this))
        )

        binding.receiverCardButton.setOnClickListener(ActionClickListener5(this, 3))

        binding.swapButton.setOnClickListener(ActionClickListener3(this, 22))

        // Styles the dropdown of the currency field that initCurrencyView fills.
        binding.textViewCurrency2.setDropDownBackgroundResource(R.drawable.autocomplete_dropdown)

        binding.layoutChooseMoney.setOnClickListener(ClickDispatcher2(this, 9))

        binding.rateButton.setOnClickListener(ClickDispatcher3(this, 11))

        binding.submitButton.setOnClickListener(MasterExchangeClickListener(this, 1))
    }

    /**
     * Sends a picked card to the sender or the receiver, depending on which side isFromSelection
     * marks at the time of the callback.
     */
    override fun onCardSelected(abstractCard: AbstractCard) {
        if (isFromSelection.get()) {
            viewModel.setSenderCard(abstractCard)
        } else {
            viewModel.setReceiverCard(abstractCard)
        }
    }

    /**
     * Wallets go through the same view-model setters as cards, so both sides accept either kind of
     * payable.
     */
    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        if (isFromSelection.get()) {
            viewModel.setSenderCard(abstractWallet)
        } else {
            viewModel.setReceiverCard(abstractWallet)
        }
    }

    /**
     * A null currency returns early and leaves the existing dropdown and flag untouched.
     */
    private fun initCurrencyView(foreign: Currency?) {
        if (foreign == null) return
        // The foreign currency is always first, so index 0 selects it; for USD the list is USD
        // then UZS.
        val currencies = listOf(foreign, Currency.UZS)
        binding.textViewCurrency2.setAdapter(
            CurrencyAutocompleteAdapter2(
                requireContext(),
                currencies.map { it.name }
            )
        )

        // The click listener gets the same list as the adapter, so a clicked position maps to the
        // matching currency.
        binding.textViewCurrency2.setOnItemClickListener(CurrencyItemClickListener(0, this, currencies))

        binding.textViewCurrency2.setTextAndSelect(currencies[0].name, 0)
        // The flag follows the preselected foreign currency, not the user's later choice.
        binding.imageViewMagnet2.setImageDrawable(getCurrencyFlag(currencies[0]))
    }

    /**
     * Backing field for rateAdapter; null before first use and after the view is destroyed.
     */
    private var rateAdapterInstance: InfoAdapter? = null

    /**
     * Lazy so the adapter is built on first use, after the view exists; it captures this view's
     * list, so it is dropped when that view is destroyed and built again for the next one.
     */
    val rateAdapter: InfoAdapter
        get() = rateAdapterInstance ?: binding.rateList.currencyRateList.setupAdapter(
            AvailableRateInflaters.itemInflater,
            AvailableRateBinder
        ).also { rateAdapterInstance = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter tied to the old view, so the next view builds a fresh one instead of
        // reusing a list that no longer exists.
        rateAdapterInstance = null
    }

    /**
     * Fans one model out to every binder in its list, letting the screen's binders be driven as a
     * single binder.
     */
    class ModelObserverList : ObserverListBase<ConversionState>(), ModelBinder<Any> {

        @Suppress("UNCHECKED_CAST")
        override fun bind(
            model: Any
        ) {
            // The list is cast to Any binders because every binder added here takes Any and casts
            // to ConversionState itself.
            for (listener in listeners as ArrayList<ModelBinder<Any>>) {
                listener.bind(model)
            }
        }
    }
}
