package uz.myid.android.sdk

import android.content.Context
import androidx.core.view.isVisible
import uz.anormobile.retail.R

// The T-Bank transfer screen's renderers (InternationalTransferFragment adds them in this order), written from
// their caller: each draws its part of the screen from the transfer's state when that part changes.

/** Renderers that each get every state. */
open class CompositeRenderer : RendererList<TransferState>(), ModelObserver {
    override fun render(model: Any) = renderers.forEach { it.render(model) }
}

/** The transfer screen's renderers. */
class TransferRenderer : CompositeRenderer()

/** Draws [part] of the transfer's state with [draw] when it differs from the last one drawn. */
abstract class TransferPartRenderer<T>(private val part: (TransferState) -> T) : ModelObserver {
    private var last: Any? = Unset

    override fun render(model: Any) {
        val value = part(model as TransferState)
        if (last == Unset || value != last) {
            last = value
            draw(value)
        }
    }

    abstract fun draw(value: T)

    private object Unset
}

/** The currency the amount is typed in. */
class CurrencyRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<String>({ it.amount.currency.name }) {
    override fun draw(value: String) {
        binding.currencyText.text = value
    }
}

/** The rate that did not load. */
class ErrorRenderer(private val binding: FragmentInternationalTransferBinding) :
    TransferPartRenderer<Boolean>({ !it.exchangeLoading && it.rate == ExchangeRate.EMPTY }) {
    override fun draw(value: Boolean) {
        binding.errorText.isVisible = value
    }
}

/** The amount over the limit of one transfer. */
class MaxAmountRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<Boolean>({ it.maxAmountInfoShow }) {
    override fun draw(value: Boolean) {
        binding.maxAmountInfo.isVisible = value
    }
}

/** The card that cannot pay the total. */
class NotEnoughMoneyRenderer(private val binding: FragmentInternationalTransferBinding) :
    TransferPartRenderer<Boolean>({ it.card != null && it.amount.value > 0 && !it.isEnough }) {
    override fun draw(value: Boolean) {
        binding.notEnoughMoney.isVisible = value
    }
}

/** A request under way: the rate, the cards or the check. */
class ProgressRenderer(private val binding: FragmentInternationalTransferBinding) :
    TransferPartRenderer<Boolean>({ it.loading || it.exchangeLoading || it.cardLoading }) {
    override fun draw(value: Boolean) {
        binding.progressBar.isVisible = value
    }
}

/** The receiver: name, phone and bank. */
class ReceiverRenderer(private val context: Context, private val binding: FragmentInternationalTransferBinding) :
    TransferPartRenderer<gallenex.legacy.feature.tinkoff.api.models.Arguments.Receiver>({ it.receiver }) {
    override fun draw(value: gallenex.legacy.feature.tinkoff.api.models.Arguments.Receiver) {
        binding.receiverNameText.text = value.name
        binding.receiverPhoneText.text = value.identification.value
        binding.participantText.text = value.participant.localizedName
    }
}

/** Submitting, allowed once the amount is within the limits and the card can pay. */
class SubmitRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<Boolean>({ it.isShowSubmit && !it.loading }) {
    override fun draw(value: Boolean) {
        binding.submit.isEnabled = value
    }
}

/** What the card pays in all. */
class TotalAmountRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<String>({ it.totalAmount.formatForDisplay().toString() }) {
    override fun draw(value: String) {
        binding.totalAmountText.text = binding.root.context.getString(R.string.tinkoff_total_amount, value)
    }
}

/** What arrives (in roubles when the amount is in sums, in sums when it is in roubles). */
class TransferAmountRenderer(private val binding: FragmentInternationalTransferBinding) :
    TransferPartRenderer<String>({ it.conversionAmount.formatForDisplay().toString() }) {
    override fun draw(value: String) {
        binding.transferAmountText.text = binding.root.context.getString(R.string.tinkoff_transfer_amount, value)
    }
}

/** The amount in sums that is checked. */
class AmountRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<String>({ it.checkAmount.formatForDisplay().toString() }) {
    override fun draw(value: String) {
        binding.amountText.text = binding.root.context.getString(R.string.tinkoff_amount, value)
    }
}

/** The paying card: its name, number, balance and logo. */
class CardRenderer(private val context: Context, private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<SelectedCard?>({ it.card }) {
    override fun draw(value: SelectedCard?) {
        binding.cardNameText.text = value?.name.orEmpty()
        binding.cardNumberText.text = value?.account.orEmpty()
        binding.cardBalanceText.text = value?.let { "%.2f %s".format(java.util.Locale.US, it.amount.value / 100.0, it.amount.currency.name) }.orEmpty()
        value?.icon?.let(binding.cardIcon::setImageResource) ?: binding.cardIcon.setImageDrawable(null)
    }
}

/** The commission. */
class CommissionRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<Commission2>({ it.commission }) {
    override fun draw(value: Commission2) {
        val amount = gallenex.legacy.feature.tinkoff.api.models.Arguments.Amount(value.amount, value.currency)
        binding.commissionText.text = binding.root.context.getString(R.string.tinkoff_commission, amount.formatForDisplay().toString())
    }
}

/** The rate of the rouble. */
class CostRenderer(private val binding: FragmentInternationalTransferBinding) : TransferPartRenderer<Double>({ it.rate.rate }) {
    override fun draw(value: Double) {
        binding.rateText.text = binding.root.context.getString(R.string.tinkoff_rate, value.toString())
    }
}
