/*
 * View model that turns each ExitOrContinueAction into the matching ExitChoice emission: Continue
 * to Continue, Exit to Exit.
 */
package uz.myid.android.sdk

internal class IntentDispatcher : BaseViewModel2<ExitOrContinueAction, ExitChoice>() {
    override fun handleIntent(intent: ExitOrContinueAction) {
        when (intent) {
            ExitOrContinueAction.Continue -> emit(ExitChoice.Continue)
            ExitOrContinueAction.Exit -> emit(ExitChoice.Exit)
        }
    }
}
