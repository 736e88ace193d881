/*
 * Routes screen callbacks through exit actions to navigation events: each callback posts one
 * ExitAction, and dispatch turns each ExitAction into the ExitNavigation of the same name.
 */
package uz.myid.android.sdk

class ActionRouter() : BaseViewModel3(), ActionCallbacks, ScreenCallbacks7, ScreenState10 {
    override fun onExit() {
        postAction(ExitAction.ExitInfoScreen)
    }

    /**
     * Expects only ExitAction values; any other type fails at the cast with a ClassCastException
     * before the when is reached.
     */
    override fun dispatch(action: Any) {
        when (action as ExitAction) {
            ExitAction.ExitFlow -> emitEvent(ExitNavigation.ExitFlow)
            ExitAction.ExitOtpScreen -> emitEvent(ExitNavigation.ExitOtpScreen)
            ExitAction.ExitInfoScreen -> emitEvent(ExitNavigation.ExitInfoScreen)
            ExitAction.NavigateToMain -> emitEvent(ExitNavigation.NavigateToMain)
            ExitAction.OpenOtpScreen -> emitEvent(ExitNavigation.OpenOtpScreen)
            is ExitAction.OpenInfoScreen -> emitEvent(ExitNavigation.OpenInfoScreen)
            ExitAction.OpenSuccessScreen -> emitEvent(ExitNavigation.OpenSuccessScreen)
            else -> throw SdkRuntimeException(0)
        }
    }

    override fun onStart() {
        postAction(ExitAction.ExitFlow)
    }

    override fun onConfirm() {
        postAction(ExitAction.ExitOtpScreen)
    }

    override fun onCancel() {
        postAction(ExitAction.OpenSuccessScreen)
    }

    override fun onSkip() {
        postAction(ExitAction.OpenOtpScreen)
    }

    override fun onDone() {
        postAction(ExitAction.NavigateToMain)
    }
}
