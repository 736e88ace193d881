package uz.myid.android.sdk

class ButtonStateBinder3(viewBinding: Binding) {
    val binding: Binding
    val enabledStates: StateMachine2<ButtonState>

    init {
        binding = viewBinding

        // Both states target the same single button, so switching states only alters how that
        // button is shown.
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

    /**
     * Keys matching the two entries registered in the state machine.
     */
    enum class ButtonState {
        ENABLED,
        DISABLED
    }
}
