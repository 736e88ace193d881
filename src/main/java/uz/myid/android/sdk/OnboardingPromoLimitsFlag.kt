/*
 * Declares the enable_onboarding_screen_promo_limits boolean flag, which defaults to false.
 */
package uz.myid.android.sdk

object OnboardingPromoLimitsFlag : IdentifiedItem3<BooleanFlag> {
    override val id = "enable_onboarding_screen_promo_limits"
    override val item = BooleanFlag(false)
}
