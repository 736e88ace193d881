package uz.myid.android.sdk

/**
 * Sets the limit shown under the amount: the sender's limit while the amount is typed in the
 * sender's currency, else the receiver's.
 */
class SetMaxLimitCoroutine : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(container: ContainerHolder<BalanceState, TransferEvent2>) {
        val state = container.state
        container.reduce(
            MaxLimitReducer(
                if (state.sender != null && state.selectedCurrency?.currency == state.sender.currency) {
                    state.senderLimit
                } else {
                    state.receiverLimit
                }
            )
        )
    }

    /**
     * Replaces maxLimit, with null allowed, and keeps every other state field unchanged.
     */
    class MaxLimitReducer(private val amount: Double?) : (ReducerState<BalanceState>) -> BalanceState {
        override fun invoke(context: ReducerState<BalanceState>): BalanceState = context.state.copy(maxLimit = amount)
    }
}
