package uz.myid.android.sdk

/**
 * Feature flag for the new home flow; always reports false here.
 */
object MyHomeFlowProvider : FeatureFlag {
    override val id: String = "myhome_new_flow"

    override fun getItem(): FeatureFlagValue {
        return BooleanFlagValue(false)
    }
}
