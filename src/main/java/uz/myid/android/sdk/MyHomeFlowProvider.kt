/*
 * Feature flag "myhome_new_flow", whose value is always false.
 */
package uz.myid.android.sdk

object MyHomeFlowProvider : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "myhome_new_flow"

    override fun value(): BooleanFlagValue {
        return BooleanFlagValue(false)
    }
}
