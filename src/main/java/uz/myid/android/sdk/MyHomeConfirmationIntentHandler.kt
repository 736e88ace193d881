/*
 * Turns screen intents into one-off effects. Back asks for confirmation when payments have been
 * added and otherwise exits. Add payment opens categories, confirming exit exits, and any other
 * intent is ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs
import uz.anormobile.retail.R

class MyHomeConfirmationIntentHandler : BaseViewModel3<MyHomePartialState, MyHomeEvent, ScreenEffect2>() {
    override fun handleIntent(intent: MyHomeEvent) {
        when (intent) {
            MyHomeEvent.OnBackClick -> {
                // viewState must be a PaymentGroupState here, or the cast throws.
                val viewState = viewState as PaymentGroupState
                // An empty list exits at once, as nothing would be lost.
                if (viewState.addedPayments.isNotEmpty()) sendEffect(
                    ScreenEffect2.ShowConfirmExitMessage(
                        MyHomeConfirmationDialogArgs(
                            R.string.myhome_create_group_delete_and_quit,
                            R.string.myhome_create_group_home_loss_warning,
                            R.string.myhome_create_group_exit,
                            R.string.myhome_create_group_cancel
                        )
                    )
                ) else sendEffect(ScreenEffect2.ExitScreen)
            }

            MyHomeEvent.OnAddPaymentClick -> sendEffect(ScreenEffect2.NavigateToCategories)

            MyHomeEvent.OnConfirmExitScreen -> sendEffect(ScreenEffect2.ExitScreen)

            else -> Unit
        }
    }
}
