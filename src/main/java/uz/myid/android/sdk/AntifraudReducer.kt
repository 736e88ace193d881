/*
 * Turns antifraud messages into a new withdrawal-limited screen state. Each branch copies the old
 * state and changes only the button text, the button's enabled flag or the error-dialog flag.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class AntifraudReducer : Reducer<WithdrawalLimitedState, AntifraudMessage> {
    override fun reduce(
        state: WithdrawalLimitedState,
        msg: AntifraudMessage,
    ): WithdrawalLimitedState = with(state) {
        when (msg) {
            is AntifraudMessage.ShowText ->
                copy(
                    buttonText = msg.text,
                )

            // Sets the call-bank label and also enables the button.
            AntifraudMessage.CallBankButton ->
                copy(
                    buttonText = UiText(R.string.antifraud_call_bank),
                    isButtonEnabled = true,
                )

            AntifraudMessage.ErrorDialog ->
                copy(
                    isErrorDialogShown = true,
                )
        }
    }
}
