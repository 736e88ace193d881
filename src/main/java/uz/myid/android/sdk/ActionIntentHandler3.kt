/*
 * Turns a confirmation click into a posted result: cancel gives a Cancelled outcome, confirm gives
 * a Confirmed one.
 */
package uz.myid.android.sdk

class ActionIntentHandler3 : BaseViewModel3() {

    override fun handleIntent(intent: Any?) {
        // The cast throws for null or any intent that is not a ConfirmationAction.
        when (intent as ConfirmationAction) {
            ConfirmationAction.OnCancelClick -> {
                postResult(ResultAction2.OnResult(ActionOutcome.Cancelled))
            }

            ConfirmationAction.OnConfirmClick -> {
                postResult(
                    ResultAction2.OnResult(
                        outcome = ActionOutcome.Confirmed
                    )
                )
            }
        }
    }

}
