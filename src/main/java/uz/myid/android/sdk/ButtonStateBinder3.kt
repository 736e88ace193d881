/*
 * Pairs a view binding with a two-state machine. Both its ENABLED and DISABLED entries target the
 * binding's single button view, and ComposeNodeSetter supplies the flags.
 */
package uz.myid.android.sdk

import androidx.viewbinding.ViewBinding

class ButtonStateBinder3(viewBinding: ViewBinding) {
    val binding: ViewBinding
    val enabledStates: StateMachine2<ButtonState>

    init {
        binding = viewBinding

        // Both entries hold the same one-element list with the button, so only the state value
        // tells them apart.
        enabledStates = StateMachine2(
            StateEntry(
                ButtonState.ENABLED,
                singleList(viewBinding.button)
            ),
            StateEntry(
                ButtonState.DISABLED,
                singleList(viewBinding.button)
            ),
            flagsProvider = ComposeNodeSetter()
        )
    }

    enum class ButtonState {
        ENABLED,
        DISABLED
    }
}
