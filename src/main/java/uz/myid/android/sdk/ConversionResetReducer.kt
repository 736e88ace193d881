package uz.myid.android.sdk

internal class ConversionResetReducer(
    private val isUsdPair: Boolean,
) : (ReducerScope<ConversionState>) -> ConversionState {

    override fun invoke(scope: ReducerScope<ConversionState>): ConversionState = with(scope.state) {
        // Only the flag changes; the earlier converted amount, rate and commission are kept.
        copy(isVisibleAvailableRates = this@ConversionResetReducer.isUsdPair)
    }
}
