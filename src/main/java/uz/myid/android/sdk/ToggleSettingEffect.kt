package uz.myid.android.sdk

/** The biometric-access screen's one-time effect. */
sealed class ToggleSettingEffect {
    /** The choice is stored; the screen is done. */
    data object Finished : ToggleSettingEffect()
}
