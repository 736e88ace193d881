/*
 * Feature flag keyed "enable_new_installment_flow" whose value is always false.
 */
package uz.myid.android.sdk

object NewInstallmentFlowFlag : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "enable_new_installment_flow"

    override fun value(): BooleanFlagValue {
        return BooleanFlagValue(false)
    }
}
