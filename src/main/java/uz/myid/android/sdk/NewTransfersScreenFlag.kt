package uz.myid.android.sdk

/**
 * Feature flag for the new transfers screen; off by default.
 */
internal object NewTransfersScreenFlag : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "enable_new_transfers_screen"
    override fun value(): BooleanFlagValue = BooleanFlagValue(false)
}
