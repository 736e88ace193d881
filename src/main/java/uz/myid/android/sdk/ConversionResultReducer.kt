package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

internal class ConversionResultReducer(
    private val result: ConversionResult,
    private val rate: ConversionRate,
    private val isUsdPair: Boolean,
) : (ReducerScope<ConversionState>) -> ConversionState {

    override fun invoke(scope: ReducerScope<ConversionState>): ConversionState = with(scope.state) {
        copyWith(
            convertedAmount = result.amount,
            xrate = Amount(result.rate, foreign ?: Currency.UNKNOWN),
            xMarkup = result.rate.toDouble() / 100,
            isAmountEnough = result.isEnoughAmount,
            isUsdPair = this@ConversionResultReducer.isUsdPair,
            commission = rate
        )
    }
}
