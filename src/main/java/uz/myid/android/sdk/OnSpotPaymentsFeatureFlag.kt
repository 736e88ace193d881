package uz.myid.android.sdk

/**
 * On-spot payments stay disabled unless the flag source overrides the false default.
 */
object OnSpotPaymentsFeatureFlag : FeatureFlag {
    override val id: String
        get() = "enable_on_spot_payments"
    override val defaultValue: FlagValue
        get() = BooleanFlagValue(false)
}
