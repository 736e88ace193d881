/*
 * Hosts the requisite payment form. onViewCreated binds the layout, connects a
 * RequisitePayViewModel to a RequisitePayEventHandler, attaches click, amount and text listeners,
 * and fills the form from an optional RequisiteData argument. A source picked through
 * mainViewModel.selectedSource reaches onSourceSelected, which stores it as sender and shows its
 * details. updateButtonState derives balance and the validity and pay flags from sender, amount
 * and the text fields. The event handler and onSourceSelected call it after changing that state.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData
import uz.anormobile.retail.R
import uz.myid.android.sdk.Az3
import uz.myid.android.sdk.Bz3
import uz.myid.android.sdk.Cz3
import uz.myid.android.sdk.Dz3
import uz.myid.android.sdk.Ez3
import uz.myid.android.sdk.AmountWatcher
import uz.myid.android.sdk.Fz3
import uz.myid.android.sdk.Gz3
import uz.myid.android.sdk.Hz3
import uz.myid.android.sdk.Jz3
import uz.myid.android.sdk.Sc0
import uz.myid.android.sdk.Zz3
import uz.myid.android.sdk.PanUtils
import uz.myid.android.sdk.mainViewModel
import uz.myid.android.sdk.uK1
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.yz3
import uz.myid.android.sdk.zz3

class RequisitePayFragment : uK1(R.layout.payment_by_requisite_pay) {

    /**
     * Every flag except isCommissionReady is passed to the binding in onViewCreated;
     * isCommissionReady is only read by updateButtonState.
     */
    val hasEnoughBalance = ObservableBoolean(true)
    val isAmountValid = ObservableBoolean(true)
    val isMfoFilled = ObservableBoolean(true)
    val isLoading = ObservableBoolean(false)
    val isNameFilled = ObservableBoolean(true)
    val isPayEnabled = ObservableBoolean(false)
    val isCommissionReady = ObservableBoolean(false)
    val isCommissionVisible = ObservableBoolean(true)

    /**
     * Payment amount in tiyin; updateButtonState and onAmountChanged compare it with balance.
     */
    var amount: Double = 0.0
    /**
     * Commission percentage, null until onAmountChanged stores one. Review and cheque fees are
     * commission / 100 times amount.
     */
    var commission: Double? = null
    /**
     * Available funds of the sender, recomputed on each updateButtonState call. It starts at 0.0
     * and is left unchanged while sender is null.
     */
    var balance: Double = 0.0

    var isChequeShown = false

    /** Set while the account typed in full is being looked up, so it is looked up once (AccountTextWatcher). */
    var isCheckingAccount = false

    /**
     * The last review dialog opened by onAmountChanged, kept so onSessionExpired can dismiss it;
     * null until the first one opens.
     */
    var reviewDialog: Zz3? = null

    /**
     * Set only in onSourceSelected. senderNumber holds the card's bin or the wallet's account.
     */
    var sender: SenderData? = null
    var senderNumber: String? = null

    lateinit var binding: Jz3
    lateinit var viewModel: RequisitePayViewModel

    /**
     * binding and viewModel must be assigned first, because the event handler, onSourceSelected
     * and updateButtonState all read binding.
     */
    override fun onViewCreated(view: View) {
        binding = Jz3.bind(view)
        viewModel = ViewModelProvider(this)[RequisitePayViewModel::class.java]

        viewModel.listener = RequisitePayEventHandler(this)

        mainViewModel.selectedSource.observe(viewLifecycleOwner, yz3(this))

        binding.apply {
            z(hasEnoughBalance)
            C(isAmountValid)
            D(isMfoFilled)
            E(isNameFilled)
            B(isLoading)
            y(isPayEnabled)
            A(isCommissionVisible)
        }

        val paymentPurpose = getString(R.string.payment_purpose, "5", "500")
        binding.d0.setText(paymentPurpose)

        PanUtils.setOnSafeClickLayoutListener(binding.H, Az3(this))

        PanUtils.setOnSafeClickListener(binding.L, Bz3(this))

        PanUtils.setOnSafeClickListener(binding.W, Cz3(binding, this))

        AmountWatcher.attach(binding.K, Dz3(this))

        binding.V.addTextChangedListener(Ez3(binding))
        binding.D.addTextChangedListener(Fz3(binding, this)).also {
            binding.D.apply {
                onFocusChangeListener = Sc0(this@RequisitePayFragment, 2)
            }
        }
        binding.U.addTextChangedListener(Gz3(binding, this))
        binding.S.addTextChangedListener(Hz3(this))

        // Runs after the text listeners are attached, so the values it sets also pass through
        // them. A missing "data" argument leaves the form as it is.
        fillRequisite(arguments?.getSerializable("data") as RequisiteData?)

        viewModel.loading.observe(viewLifecycleOwner, zz3(this))
    }

    companion object {
        /**
         * Only a Card or a Wallet changes sender. Any other item, null included, leaves sender and
         * the views untouched and only recomputes the button state.
         */
        fun onSourceSelected(
            fragment: RequisitePayFragment,
            item: Any?
        ) {
            with(fragment.binding) {
                val isCard = item is Card
                val cardBalance = a0
                val cardNumber = c0
                val cardName = b0
                val senderIcon = P

                if (isCard) {
                    fragment.sender = SenderData(SenderDataType.CARD, item)
                    (item as Card).let { card ->
                        fragment.senderNumber = card.bin

                        // A brand not listed here sets no icon, so the previous one stays.
                        when (card.cardBrand) {
                            "HUMO" -> {
                                senderIcon.setImageResource(uz.anormobile.retail.R.drawable.ic_humo)
                                // A HUMO card whose bin starts with "5555" gets its icon replaced
                                // straight away, so the second call wins.
                                if (card.bin?.startsWith("5555") == true) {
                                    senderIcon.setImageResource(uz.anormobile.retail.R.drawable.ic_mastercard)
                                }
                            }
                            "UZCARD" -> senderIcon.setImageResource(
                                uz.anormobile.retail.R.drawable.ic_uzcard
                            )
                            "MASTER_CARD" -> senderIcon.setImageResource(
                                uz.anormobile.retail.R.drawable.ic_mastercard
                            )
                        }

                        // The card's name is used when present, otherwise the card holder.
                        cardName.setText(card.name ?: card.cardHolder)
                        cardNumber.setText(card.maskedPan)
                        cardBalance.setText(AmountFormatter.formatAmountUzs(card.balance))
                    }
                } else if (item is Wallet) {
                    fragment.sender = SenderData(SenderDataType.ACCOUNT, item)
                    item.let { wallet ->
                        fragment.senderNumber = wallet.account

                        senderIcon.setImageResource(uz.anormobile.retail.R.drawable.ic_wallet)
                        cardName.setText(wallet.name)
                        cardNumber.setText(wallet.account)
                        // A null sOut is shown as a zero balance.
                        cardBalance.setText(AmountFormatter.formatAmountUzs(wallet.sOut ?: 0.0))
                    }
                }

                fragment.updateButtonState()
            }
        }
    }

    /**
     * Recomputes balance and the flags from the current sender, amount and text fields; it must
     * run after any of these change for the pay button to follow them.
     */
    fun updateButtonState() {
        val bindingPosition = binding
        var enoughBalance = hasEnoughBalance.get()
        if (sender != null) {
            // Any sender that is not a Card is cast to Wallet; onSourceSelected builds sender only
            // from those two types.
            balance = if (sender!!.data is Card) {
                (sender!!.data as Card).balance
            } else {
                (sender!!.data as Wallet).sOut ?: 0.0
            }

            // Commission is not counted here. Amount 10000 against balance 10000 passes, while
            // onAmountChanged with commission 1.0 would then want 10100.
            enoughBalance = amount <= balance
            if (enoughBalance) {
                hasEnoughBalance.set(true)
            } else {
                hasEnoughBalance.set(false)
            }
        } else {
            enoughBalance = false
            hasEnoughBalance.set(enoughBalance)
        }

        // The amount is kept in tiyin, the minimum is 100 sum
        if (bindingPosition.K.text.isNotEmpty()) {
            // Example: 9999 tiyin gives 99.99 and marks the amount invalid, while 10000 gives
            // exactly 100.0 and passes. With the field empty, the flag keeps its last value.
            if (amount / 100 < 100.0) {
                isAmountValid.set(false)
            } else {
                isAmountValid.set(true)
            }
        }

        val senderNotNull = sender != null
        PanUtils.logWithTag(
            "1-> ${senderNotNull} ${enoughBalance} ${isCommissionReady.get()} " +
                " ${isMfoFilled.get()}  ${isNameFilled.get()}  ${isAmountValid.get()} ",
            "HHHH"
        )

        // These three only check that the fields hold text. They are required below alongside the
        // separate isMfoFilled and isNameFilled flags.
        val mfoFilled = bindingPosition.D.text.let { it.isNullOrEmpty() }
            .not()

        val accountFilled = bindingPosition.U.text.let { it.isNullOrEmpty() }
            .not()

        val nameFilled = bindingPosition.V.text.let { it.isNullOrEmpty() }
            .not()

        // Pay is enabled only when the three text fields and the amount are filled, a sender is
        // chosen, the balance covers the amount, the commission is ready and every flag is true.
        if (!mfoFilled || !accountFilled || !nameFilled || bindingPosition.K.text.isEmpty() ||
            sender == null ||
            !hasEnoughBalance.get() ||
            !isCommissionReady.get() ||
            !isNameFilled.get() ||
            !isMfoFilled.get() ||
            !isAmountValid.get()
        ) {
            isPayEnabled.set(false)
        } else {
            isPayEnabled.set(true)
        }
    }

    fun fillRequisite(data: RequisiteData?) {
        data?.let {
            binding.apply {
                D.setText(data.recipientMfo)
                V.setText(data.recipientName)
                U.setText(data.recipientAccount)
                S.setText(data.comment)
                K.setText(((data.recipientAmount ?: "0").toDouble() / 100).toString())
            }
        }
    }
}
