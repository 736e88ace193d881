/*
 * Defines the save button tooltip feature flag, whose value is always false.
 */
package uz.myid.android.sdk

object TooltipSaveButtonFlag : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "enable_tooltip_for_save_button"
    override fun value(): BooleanFlagValue {
        return BooleanFlagValue(false)
    }
}
