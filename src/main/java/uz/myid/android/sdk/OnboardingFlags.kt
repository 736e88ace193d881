package uz.myid.android.sdk

/**
 * The onboarding the main screen may show once after sign-in: the flow itself and the three
 * steps of the daily-banking onboarding. No remote config answers here, so all stay off.
 */
object OnboardingFlowFeature : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_onboarding_flow"
}

object DailyBankingFirstStepFeature : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_daily_banking_first_step"
}

object DailyBankingSecondStepFeature : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_daily_banking_second_step"
}

object DailyBankingThirdStepFeature : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_daily_banking_third_step"
}
