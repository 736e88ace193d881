/*
 * Declares a boolean feature flag by id whose value is always true.
 */
package uz.myid.android.sdk

object BydPromotionFeatureFlag : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String =
        "byd_promotion_main_screen"

    override fun value(): BooleanFlagValue = BooleanFlagValue(true)
}
