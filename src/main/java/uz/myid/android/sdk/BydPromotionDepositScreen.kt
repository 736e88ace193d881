/*
 * Feature flag "byd_promotion_deposit_screen" whose value() always returns a true boolean.
 */
package uz.myid.android.sdk

object BydPromotionDepositScreen : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "byd_promotion_deposit_screen"

    override fun value(): BooleanFlagValue = BooleanFlagValue(true)
}
