package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferStatus2

/**
 * The callbacks the card-to-card transfer form takes from its dialogs: the commission-free offer
 * and the OTP sheet.
 */
class TransferFormSheet private constructor() {
    interface TransferFormListener : CommissionInfoDialog.CommissionInfoCallback {
        /** The commission-free dialog's answer ("don't show again"), null when it was dismissed. */
        override fun onConfirmed(yes: Boolean?)

        /** The OTP sheet asks for a new code. */
        fun onRetry()
    }
}

/** What the OTP sheet hands back: the confirmed transfer. */
typealias FragmentResult = P2PResult

class CommissionInfoSheet private constructor() {
    interface CommissionInfoCallback {
        /** The transfer was confirmed with the code. */
        fun onDataReceived(data: FragmentResult)

        /** The confirmation failed. */
        fun showError(cause: Throwable)
    }
}

/** Hands every transfer state to the form's binders, in order. */
class TransferStateRenderer {
    val binders: MutableList<ModelObserver> = mutableListOf()

    fun render(state: TransferState) {
        binders.forEach { it.render(state) }
    }
}

/** The amount field is marked when the amount is over the transfer limit. */
class ErrorBinder(private val binding: SubTransferCardToCardBinding) : ModelBinder {
    private var lastValue: Boolean? = null

    override fun bind(model: Any) {
        val state = model as TransferState
        val overLimit = state.transactionLimitAmount.value > 0 && state.amount.value > state.transactionLimitAmount.value
        if (lastValue != overLimit) {
            lastValue = overLimit
            binding.editTextAmount.isActivated = overLimit
        }
    }
}

/** The pay button works only when the state resolves to the active status. */
class PayButtonBinder(private val binding: SubTransferCardToCardBinding) : ModelBinder {
    private var lastValue: Boolean? = null

    override fun bind(model: Any) {
        val active = (model as TransferState).resolveAction == TransferStatus2.ActiveStatus
        if (lastValue != active) {
            lastValue = active
            binding.payButton.isEnabled = active
        }
    }
}

/** The form is locked while the transfer is being sent. */
class FormEnabledObserver(private val flag: ObservableBoolean) : ModelBinder {
    override fun bind(model: Any) {
        val enabled = !(model as TransferState).transferring
        if (flag.get() != enabled) flag.set(enabled)
    }
}

/** Analytics: the transfer form was shown. */
class ScreenViewEvent : AnalyticsEvent2(4, "transfer_payscreen_view", "Payscreen") {
    private val values: MessageSink.() -> Unit = {}
    override val params: Function1<MessageSink, Unit> get() = values
}

/** The pay button shows the total to pay (amount with commission). */
class AmountViewBinder2(private val binding: SubTransferCardToCardBinding) : ModelBinder {
    private var lastAmount: Amount? = null

    override fun bind(model: Any) {
        val total = (model as TransferState).calculateTotal
        if (lastAmount != total) {
            lastAmount = total
            binding.payButton.text = AmountFormatter.format(total)
        }
    }
}

/** The sender's balance is shown on the button of its kind (cards or wallets). */
class SenderBalanceBinder(private val fragment: TransferCardToCardFragment) : ModelBinder {
    private var lastSender: Payable? = null

    override fun bind(model: Any) {
        val sender = (model as TransferState).sender ?: return
        if (lastSender == sender) return
        lastSender = sender
        val button = if (sender is AbstractWallet) fragment.binding.walletsButton else fragment.binding.cardsButton
        button.text = AmountFormatter.format(sender.amount)
    }
}

/** The transfer limit line shows the user's limit once it is loaded. */
class LimitBinder(
    private val binding: SubTransferCardToCardBinding,
    private val fragment: TransferCardToCardFragment,
) : ModelBinder {
    private var lastLimit: Amount? = null

    override fun bind(model: Any) {
        val state = model as TransferState
        if (state.transactionLimitAmountLoading || lastLimit == state.transactionLimitAmount) return
        lastLimit = state.transactionLimitAmount
        binding.textTransactionLimit.text = AmountFormatter.format(state.transactionLimitAmount)
    }
}
