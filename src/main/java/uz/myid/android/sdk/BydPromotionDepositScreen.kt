package uz.myid.android.sdk

/**
 * Flag with a fixed default value of true.
 */
object BydPromotionDepositScreen : FeatureFlag {
    override val id: String = "byd_promotion_deposit_screen"

    override fun getItem(): FeatureFlagValue = BooleanFlagValue(true)
}
