package uz.myid.android.sdk

/**
 * Feature flag for the dynamic home widgets; no remote config answers here, so it reports false.
 */
object EnableTezDynamicWidgets : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "tez_dynamic_widgets"

    override fun value(): BooleanFlagValue = BooleanFlagValue(false)
}
