/*
 * Puts the back button under a two-state ViewStateMachine, ENABLED and DISABLED. Both states list
 * the same back button and share one StateApplier.
 */
package uz.myid.android.sdk

class ButtonStateController2(val viewBinding: TableScreenBinding) {
    enum class ButtonState {
        ENABLED, DISABLED
    }

    val buttonStates = ViewStateMachine(
        arrayOf(
            ViewState(ButtonState.ENABLED, listOf(viewBinding.backButton)),
            ViewState(ButtonState.DISABLED, listOf(viewBinding.backButton))
        ),
        StateApplier()
    )
}
