package uz.myid.android.sdk

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Amount

/**
 * The legacy pay screen's state (LegacyPayViewModel, PayFragment): the sender chosen to pay from,
 * the fee and total of the amount typed, the recipient's amount limits and the check's rows.
 * Amounts are in major units (sums).
 */
data class PayState2(
    val isConfirmed: Boolean,
    val isAmountAllowedCurrency: Boolean,
    val isAmountDepositCurrency: Boolean,
    val isLoading: Boolean,
    val receiverCurrencyBalance: Amount?,
    val senderPayable: Payable?,
    val cashbackPayable: Payable?,
    val cashbackPayables: List<Payable>,
    val extraFee: Double?,
    val feePercent: Float,
    val fee: Double?,
    val total: Double?,
    val amountRange: AmountRange,
    val customError: String?,
    val infoItems: List<LinearData> = emptyList(),
) {
    /** The sender that a payment is made from. */
    val payable: Payable?
        get() = senderPayable

    val selectedCard: AbstractCard?
        get() = senderPayable as? AbstractCard

    val selectedWallet: AbstractWallet?
        get() = senderPayable as? AbstractWallet

    val amountLimits: AmountRange
        get() = amountRange

    /** A payment is under way while the state loads. */
    val isPaying: Boolean
        get() = isLoading

    /** The fee of the amount typed, grouped by thousands; empty until an amount is typed. */
    val commission: String
        get() = fee?.let { groupedAmount(it) }.orEmpty()

    /** The recipient's limits as the amount field's label shows them: "1 000 – 5 000 000". */
    val amountLimitText: String
        get() = "${groupedAmount(amountRange.min.toDouble())} – ${groupedAmount(amountRange.max.toDouble())}"

    private fun groupedAmount(value: Double): String {
        val symbols = DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }
        return DecimalFormat("#,##0.##", symbols).format(value)
    }
}

/** The legacy pay store's one-off events. */
sealed class PayEffect {
    /** The amount is missing: the screen opens the keyboard on its amount field. */
    object ShowAmountDialog : PayEffect()

    /** The payment failed with [message]. */
    data class Error(val message: CharSequence) : PayEffect()

    /** The payment went through: [check] is the paid check. */
    data class Success(val check: uz.gallenex.legacy.payment.CheckDTO, val merchantId: String?, val analyticsContent: JsonPayload) : PayEffect()
}

/** The legacy pay view model's store. */
typealias PayStateContainer = OrbitContainer<PayState2, PayEffect>
