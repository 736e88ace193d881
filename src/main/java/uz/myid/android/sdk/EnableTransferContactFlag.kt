package uz.myid.android.sdk

object EnableTransferContactFlag : FeatureFlag {
    /**
     * This id identifies the flag and should stay stable.
     */
    override val id: String = "enable_transfer_contact"
    override fun getItem(): FeatureInitialState {
        // The flag starts disabled until overridden.
        return BooleanFlag(false)
    }
}
