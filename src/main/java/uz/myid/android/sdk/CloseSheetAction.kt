package uz.myid.android.sdk

/**
 * Hides the given [BottomSheetState] if it is currently visible.
 */
internal object CloseSheetAction : Function1<BottomSheetState, Unit> {
    /**
     * Only hides a visible sheet, so calling it on a hidden sheet changes nothing.
     */
    override fun invoke(state: BottomSheetState) {
        if (state.isVisible()) {
            state.setVisible(false)
        }
    }
}
