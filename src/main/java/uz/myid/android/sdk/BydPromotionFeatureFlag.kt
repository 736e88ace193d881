package uz.myid.android.sdk

object BydPromotionFeatureFlag : FeatureFlag {
    override val id: String
        get() = "byd_promotion_main_screen"

    /**
     * The flag counts as enabled unless some other source overrides it.
     */
    override fun defaultValue(): FeatureFlagValue = BooleanFlagValue(true)
}
