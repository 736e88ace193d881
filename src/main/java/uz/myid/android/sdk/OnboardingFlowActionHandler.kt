/*
 * Handles onboarding-flow actions, and only Action.CheckUi leads to navigation. A daily-banking
 * onboarding argument opens the daily-banking screen with its promo, mobile-operator and my-home
 * flags copied across. Any other onboarding kind navigates back. All other actions are handled by
 * the base class only.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.onboarding.db.args.OnboardingDailyBankingArgs
import uz.gallenex.feature.onboarding.flow.args.DailyBankingOnboardingArgument
import uz.gallenex.feature.onboarding.flow.args.OnboardingFlowArgument

internal class OnboardingFlowActionHandler(
    val argument: OnboardingFlowArgument,
) : BaseViewModel2() {

    override fun onAction(action: Action) {
        // The base handling runs first, so it happens before any navigation triggered below.
        super.onAction(action)

        when (action) {
            is Action.CheckUi -> {
                val onboarding = argument.onboarding
                if (onboarding is DailyBankingOnboardingArgument) {
                    // The three flags are copied one to one, so showPromo = false arrives as
                    // showPromo = false in OnboardingDailyBankingArgs.
                    navigate(
                        command = OnboardingFlowCommand.Open(
                            OnboardingDailyBankingArgs(
                                showPromo = onboarding.showPromo,
                                showMobileOperator = onboarding.showMobileOperator,
                                showMyHome = onboarding.showMyHome,
                            )
                        )
                    )
                } else {
                    navigate(command = OnboardingFlowCommand.Back)
                }
            }

            else -> Unit
        }
    }
}
