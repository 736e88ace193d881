/*
 * Wraps an action callback as a no-argument function that sends the click action.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.ClickUiAction as UiAction

class ActionDispatchLambda(
    val onAction: (UiAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onAction(UiAction.Click)
    }
}
