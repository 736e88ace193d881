package uz.myid.android.sdk

class CalcConvertingAmountCoroutine {
    suspend fun SimpleSyntax<BalanceState2, BalanceEvent>.calcConvertingAmount() {
        // Without a card side nothing is computed and the previous converted amount is left
        // unchanged.
        val side = state.cardSide ?: return
        val rate = state.rate
        val amount = state.amount

        // A missing rate or amount clears the converted amount rather than keeping a stale one.
        if (rate == null || amount == null) {
            reduce { state.copy(convertedAmount = null) }
            return
        }

        val rateValue = rate.value ?: return
        // Multiplies when the selected currency matches the card side, otherwise divides; e.g.
        // amount 100 at rate 12.5 gives 1250 or 8.
        val medianValue = if (state.selectedCurrency?.currency == side.currency) {
            amount * rateValue
        } else {
            amount.div(rateValue)
        }

        // The target is the first currency differing from the selected one; if none exists, state
        // is not updated.
        val convertCurrency = state.currencies.firstOrNull { it.currency != state.selectedCurrency?.currency }?.currency ?: return
        reduce {
            state.copy(
                convertedAmount = ConvertedAmount(
                    medianValue,
                    convertCurrency,
                    state.selectedCurrency?.currency == side.currency
                )
            )
        }
    }
}
