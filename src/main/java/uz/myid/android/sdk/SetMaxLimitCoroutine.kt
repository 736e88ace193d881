package uz.myid.android.sdk

class SetMaxLimitCoroutine {
    suspend fun run(container: ContainerHolder) {
        reduce(
            container,
            MaxLimitReducer(
                if (container.state.conversion?.side == ConversionSide.SENDER) {
                    container.state.senderLimit
                } else {
                    container.state.receiverLimit
                }
            )
        )
    }

    /**
     * Replaces maxLimit, with null allowed, and keeps every other state field unchanged.
     */
    class MaxLimitReducer(private val amount: Double?) : (ReducerState) -> BalanceState {
        override fun invoke(context: ReducerState): BalanceState = context.state.copy(maxLimit = amount)
    }
}
