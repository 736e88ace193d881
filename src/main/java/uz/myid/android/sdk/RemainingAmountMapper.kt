package uz.myid.android.sdk

object RemainingAmountMapper : (CounterState) -> CounterValue? {

    override fun invoke(
        state: CounterState,
    ): CounterValue? {
        // Only the low 32 bits of the packed value are used
        return state.limit()?.let { limit -> CounterValue(state.packedValue.toInt() - limit.toInt(), 0) }
    }
}
