package uz.myid.android.sdk

object TooltipSaveButtonFlag : FeatureFlag {
    /**
     * The key under which the flag is looked up; it starts disabled.
     */
    override val id: String = "enable_tooltip_for_save_button"
    override fun getInitialState(): FeatureInitialState {
        return BooleanFlag(false)
    }
}
