/*
 * Mutable SettingsState with an enabled flag, eight style values and two event-to-style listeners,
 * all of which are set after construction.
 */
package uz.myid.android.sdk

internal class MutableSettingsState : SettingsState {

    /**
     * Starts false, and only setEnabled changes it.
     */
    var enabled = false
        private set
    /**
     * The style properties are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var normalStyle: SettingsValue
    lateinit var hoveredStyle: SettingsValue
    lateinit var pressedStyle: SettingsValue
    lateinit var focusedStyle: SettingsValue
    lateinit var disabledStyle: SettingsValue
    lateinit var errorStyle: SettingsValue
    lateinit var selectedStyle: SettingsValue
    lateinit var activeStyle: SettingsValue
    /**
     * The setter is private, so this can only be assigned through setFirstListener or
     * setSecondListener; reading it before that throws.
     */
    lateinit var firstListener: (SettingsEvent) -> (SettingsValue)
        private set
    lateinit var secondListener: (SettingsEvent) -> (SettingsValue)
        private set

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean {
        return this.enabled
    }

    override fun setFirstListener(listener: (SettingsEvent) -> SettingsValue) {
        this.firstListener = listener
    }

    override fun setSecondListener(listener: (SettingsEvent) -> SettingsValue) {
        this.secondListener = listener
    }
}
