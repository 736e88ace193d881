/*
 * Wraps the action button in a state machine with enabled, disabled and loaded states. All three
 * entries target the same button, and ComposeNodeSetter is the initial handler.
 */
package uz.myid.android.sdk

class ButtonStateController(private val viewBinding: ActionButtonBinding) {

    enum class ButtonState {
        ENABLED, DISABLED, LOADED
    }

    /**
     * The array is spread into the StateMachine constructor's vararg parameter.
     */
    val state = StateMachine(
        *arrayOf(
            StateEntry<ButtonState, Unit>(
                ButtonState.ENABLED,
                listOf(viewBinding.button)
            ),
            StateEntry<ButtonState, Unit>(
                ButtonState.DISABLED,
                listOf(viewBinding.button)
            ),
            StateEntry<ButtonState, Unit>(
                ButtonState.LOADED,
                listOf(viewBinding.button)
            ),
        ),
        initialHandler = ComposeNodeSetter()
    )
}
