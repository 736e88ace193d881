package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * Each message updates only its own fields and copies all other state fields unchanged.
 */
class AntifraudReducer : Reducer<WithdrawalLimitedState, AntifraudMessage> {
    override fun WithdrawalLimitedState.reduce(
        msg: AntifraudMessage,
    ): WithdrawalLimitedState =
        when (msg) {
            is AntifraudMessage.ShowText ->
                copy(
                    buttonText = msg.text,
                )

            // The text resource is fixed here and the button is enabled, whatever state came
            // before.
            AntifraudMessage.CallBankButton ->
                copy(
                    buttonText = R.string.antifraud_call_bank,
                    isButtonEnabled = true,
                )

            AntifraudMessage.ErrorDialog ->
                copy(
                    isErrorDialogShown = true,
                )
        }
}
