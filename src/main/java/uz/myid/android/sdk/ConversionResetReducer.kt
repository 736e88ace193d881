package uz.myid.android.sdk

internal class ConversionResetReducer(
    private val isUsdPair: Boolean,
) : (ReducerScope<ConversionState>) -> ConversionState {

    override fun invoke(scope: ReducerScope<ConversionState>): ConversionState = with(scope.state) {
        // The earlier converted amount and rates are cleared; the commission, whose value the next
        // calculation reads, is kept.
        copy(conversionAmount = null, rate = null, rateAmount = null, isVisibleAvailableRates = this@ConversionResetReducer.isUsdPair)
    }
}
