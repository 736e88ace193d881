package uz.myid.android.sdk

/**
 * Feature flag for the new transfers screen; off by default.
 */
internal object NewTransfersScreenFlag : FeatureFlag {
    override val id: String
        get() = "enable_new_transfers_screen"
    override val item: FeatureFlagValue
        get() = BooleanFlagValue(isEnabled = false)
}
