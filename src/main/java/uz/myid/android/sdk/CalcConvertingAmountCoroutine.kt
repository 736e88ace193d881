package uz.myid.android.sdk

class CalcConvertingAmountCoroutine : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(container: ContainerHolder<BalanceState, TransferEvent2>) {
        val state = container.state
        // Without a sender side nothing is computed and the previous converted amount is left
        // unchanged.
        val side = state.sender ?: return
        val rate = state.rate
        val amount = state.amount

        // A missing rate or amount clears the converted amount rather than keeping a stale one.
        if (rate == null || amount == null) {
            container.reduce { this.state.copy(convertedAmount = null) }
            return
        }

        val rateValue = rate.value ?: return
        // Multiplies when the selected currency matches the sender side, otherwise divides; e.g.
        // amount 100 at rate 12.5 gives 1250 or 8.
        val medianValue = if (state.selectedCurrency?.currency == side.currency) {
            amount * rateValue
        } else {
            amount.div(rateValue)
        }

        // The target is the first currency differing from the selected one; if none exists, state
        // is not updated.
        state.items.firstOrNull { it.currency != state.selectedCurrency?.currency } ?: return
        container.reduce {
            this.state.copy(convertedAmount = medianValue)
        }
    }
}
