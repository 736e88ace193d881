/*
 * Builds sender and recipient calculation data from the transfer screen state and, when both
 * exist, enables the screen and launches the transfer calculation in the executor's scope. A
 * missing amount holder, an unconvertible sender, a selectable recipient or a card number not 16
 * characters long ends the call without any change.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.Currency

suspend fun TransfersCalcExecutor.executeAction() {
    delay(100)
    val state = getState() as TransferScreenState

    val fromHolder = state.senderState.amountHolder ?: return
    val from = toCalFromData(fromHolder) ?: return

    val toHolder =
        when (state.recipientState) {
            is RecipientMySelf -> toCalFromData(state.recipientState.balanceHolder)
            is RecipientOther -> CalFromData(
                id = state.recipientState.account,
                number = state.recipientState.account,
                currency = from.currency
            )
            is RecipientCard ->  {
                // Only a 16-character card number is used; a 15-character entry yields null, so
                // the function returns. Card recipients are always priced in UZS.
                if(state.recipientState.cardNumber.length != 16) {
                    null
                } else {
                    CalFromData(
                        id = state.recipientState.cardNumber,
                        number = state.recipientState.cardNumber,
                        currency = Currency.UZS.code
                    )
                }
            }
            is RecipientSelectable -> null
        } ?: return

    // The amount is parsed from a fresh state read, not from the snapshot taken above.
    val amount = (getState() as TransferScreenState).parseAmount()

    dispatch(ScreenIntent.SetEnabled(true))

    // launch returns at once, so executeAction can finish before the calculation runs.
    scope.launch {
        installTransferCalcContinuation(from, toHolder, amount)
    }
}
