/*
 * Acts as a pure reducer: each PaymentState3 message returns a copy of the current LoadingModel
 * with a few fields changed, and every field a branch does not name keeps its value.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.ButtonState

class StateReducer2 : Reducer<LoadingModel, PaymentState3> {

    override fun LoadingModel.reduce(
        msg: PaymentState3,
    ) =
        when (msg) {
            // Resets the step and hides the notice, but keeps the button state and amounts.
            PaymentState3.DisplayIdleScreenState ->
                copy(
                    step = LoadingModel.Step.Idle,
                    notice = LoadingModel.Notice.Hidden,
                )
            // Check and pay failures both set Enabled(false) and show the Failure notice, leaving
            // the step unchanged.
            PaymentState3.CheckRequestFailed ->
                copy(
                    buttonState = ButtonState.Enabled(false),
                    notice = LoadingModel.Notice.Failure,
                )
            // Only this branch sets Enabled(true) and moves the step to Paying.
            PaymentState3.PayRequestLoading ->
                copy(
                    buttonState = ButtonState.Enabled(true),
                    step = LoadingModel.Step.Paying,
                )
            PaymentState3.PayRequestFailed ->
                copy(
                    buttonState = ButtonState.Enabled(false),
                    notice = LoadingModel.Notice.Failure,
                )
            // Changes only the button, so any notice already shown stays visible.
            PaymentState3.CheckRequestLoading ->
                copy(
                    buttonState = ButtonState.Disabled,
                )
            is PaymentState3.AmountRate -> {
                // Stores the rate in amounts and the amount in params, then shows the AmountInfo
                // notice.
                copy(
                    amounts = amounts.copy(currencyExchangeRate = msg.rate),
                    params = params.copy(amount = msg.amount),
                    notice = LoadingModel.Notice.AmountInfo,
                )
            }
            // Selecting a card clears the wallet and vice versa
            is PaymentState3.CardSelected ->
                copy(
                    amounts = amounts.copy(card = msg.card, wallet = null),
                )
            is PaymentState3.WalletSelected ->
                copy(
                    amounts = amounts.copy(card = null, wallet = msg.wallet),
                )
            PaymentState3.NotEnoughCardAmount ->
                copy(
                    buttonState = ButtonState.Disabled,
                    notice = LoadingModel.Notice.AmountInfo,
                )
            // Disables the button but leaves the step at Paying.
            PaymentState3.PayRequestSucceeded ->
                copy(
                    buttonState = ButtonState.Disabled,
                )
            // Sets Enabled(false) without touching the notice, so an AmountInfo notice from
            // NotEnoughCardAmount stays.
            PaymentState3.EnoughCardAmount ->
                copy(
                    buttonState = ButtonState.Enabled(false),
                )
        }
}
