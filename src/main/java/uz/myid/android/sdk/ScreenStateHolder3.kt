package uz.myid.android.sdk

class ScreenStateHolder3 {
    /**
     * Each holder starts in Initial until its state is set.
     */
    var state: ScreenState.Phase = ScreenState.Initial

    companion object {
        /** The system NFC settings screen, which the card scan sheet opens while NFC is off. */
        const val NFC = android.provider.Settings.ACTION_NFC_SETTINGS
    }
}
