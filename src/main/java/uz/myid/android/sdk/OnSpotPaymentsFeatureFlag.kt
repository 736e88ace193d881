/*
 * Boolean feature flag for on-spot payments, off by default.
 */
package uz.myid.android.sdk

object OnSpotPaymentsFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "enable_on_spot_payments"
    override fun value(): BooleanFlagValue = BooleanFlagValue(false)
}
