/*
 * Turns a ConversionResult and its commission into the next ConversionState by copying the current
 * state, so fields it does not name keep their values.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency

internal class ConversionResultReducer(
    private val result: ConversionResult,
    private val rate: ConversionRate,
    private val isUsdPair: Boolean,
) : (ReducerScope<ConversionState>) -> ConversionState {

    override fun invoke(scope: ReducerScope<ConversionState>): ConversionState = with(scope.state) {
        // rateAmount keeps the hundredths in the state's foreign currency, or UNKNOWN if that is
        // null, while rate divides them back, e.g. 1,265,050 to 12,650.5.
        copy(
            conversionAmount = result.amount,
            rateAmount = Amount(result.rate, foreign ?: Currency.UNKNOWN),
            rate = result.rate.toDouble() / 100,
            isEnoughAmount = result.isEnoughAmount,
            isVisibleAvailableRates = this@ConversionResultReducer.isUsdPair,
            commission = this@ConversionResultReducer.rate
        )
    }
}
