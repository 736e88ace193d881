/*
 * Reduces sheet events into AsiaPayAmountInputState, with each event copying the state and
 * replacing only its own fields.
 */
package uz.myid.android.sdk

internal class StateReducer14 : Reducer<AsiaPayAmountInputState, SheetEvent> {
    override fun AsiaPayAmountInputState.reduce(msg: SheetEvent) = when (msg) {
        // Closing a sheet clears its model to null, and showing one sets the model from the event.
        SheetEvent.CloseMonthlyLimitBottomSheet -> copy(monthlyLimitBottomSheet = null)
        is SheetEvent.ShowMonthlyLimitBottomSheet -> copy(monthlyLimitBottomSheet = msg.model)
        is SheetEvent.CloseErrorBottomSheet -> copy(errorBottomSheetModel = null)
        is SheetEvent.ShowErrorBottomSheet -> copy(errorBottomSheetModel = msg.model)
        is SheetEvent.ShowMessage -> copy(rubAmount = msg.title, uzsAmount = msg.message)
        is SheetEvent.SetAmount -> copy(rateExchange = msg.amount)
        is SheetEvent.ShowCard -> copy(abstractCard = msg.card)
        is SheetEvent.ShowWallet -> copy(abstractWallet = msg.wallet)
        is SheetEvent.AmountChanged -> copy(
            monthlyLimitCellMerchant = msg.model,
            bru = msg.sum,
            monthlyLimit = msg.sumPay,
            remainingLimit = msg.rate,
            uzcardLimit = msg.days,
            humoLimit = msg.term,
        )

        is SheetEvent.SetAutoPay -> copy(exchangeRateFetching = msg.enabled)
        is SheetEvent.SetSavingEnabled -> copy(limitsFetching = msg.enabled)

        is SheetEvent.SetVisible -> copy(transferring = msg.visible)
    }
}
