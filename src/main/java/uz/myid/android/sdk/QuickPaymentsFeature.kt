package uz.myid.android.sdk

/**
 * Feature flag for the quick phone payment of the payments tab: on, its quick action opens the mobile payment flow.
 */
internal object QuickPaymentsFeature : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "enable_quick_payments"
    override fun value(): BooleanFlagValue = BooleanFlagValue(true)
}
