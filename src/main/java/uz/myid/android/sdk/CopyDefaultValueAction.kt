package uz.myid.android.sdk

/**
 * Action that is used for copying default value to field
 */
internal object CopyDefaultValueAction : (ScreenContainer) -> Unit {

    /**
     * Resets the field's current value to its stored default.
     */
    override fun invoke(screen: ScreenContainer) {
        screen.state.value = screen.state.defaultValue
    }
}
