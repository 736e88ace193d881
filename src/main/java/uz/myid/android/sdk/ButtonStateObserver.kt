/*
 * Turns form events into action button states and skips any event whose state equals the last one
 * seen.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.ButtonState

class ButtonStateObserver(
    private val presenter: ButtonStateBinder,
) : FormEventHandler {
    /**
     * Null until the first event, so the first event is always applied.
     */
    private var lastState: FormEvent.State? = null

    override fun accept2(value: Any) {
        val state = (value as FormEvent).state
        val previousState = lastState
        lastState = state
        // Valid sets ENABLED and an Idle button, and Invalid sets DISABLED and Loading(false). Any
        // other state is still stored as the last state but changes nothing.
        if (previousState == null || state != previousState) {
            with(presenter) {
                when (state) {
                    FormEvent.State.Valid -> {
                        enabledStates.setState(ButtonStateBinder.Status.ENABLED)
                        binding.actionButton.setState(ButtonState.Idle)
                    }
                    FormEvent.State.Invalid -> {
                        enabledStates.setState(ButtonStateBinder.Status.DISABLED)
                        binding.actionButton.setState(ButtonState.Loading(false))
                    }
                    else -> Unit
                }
            }
        }
    }
}
