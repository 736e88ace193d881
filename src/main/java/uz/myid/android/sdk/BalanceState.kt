package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate

/**
 * State of the cross-conversion screen: the two sides, the currency the amount is typed in, the
 * rate and limits for the pair, and the flags that drive the loader and the convert button.
 */
data class BalanceState(
    val isLoading: Boolean,
    val isComputing: Boolean,
    val sender: CardSideModel?,
    val receiver: CardSideModel?,
    val selectedCurrency: CurrencyItem?,
    val rate: CurrencyRate?,
    val amount: Double?,
    val maxLimit: Double?,
    val convertedAmount: Double?,
    val items: List<CurrencyItem>,
    val senderLimit: Double?,
    val receiverLimit: Double?,
    val curList: List<CurRate>,
    val isSufficientAmount: Boolean,
) {
    /** Convert is on once both sides and an amount are chosen and no request is running. */
    val isConvertEnabled: Boolean
        get() = !isLoading && !isComputing && sender != null && receiver != null && (amount ?: 0.0) > 0.0 && isSufficientAmount
}

/** Rate of one unit of [fromCode] in [toCode]; [value] is null until the rate is known. */
data class CurrencyRate(
    val fromCode: String,
    val toCode: String,
    val value: Double?,
)
