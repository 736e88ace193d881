package uz.gallenex.feature.onboarding.flow.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The onboarding that the onboarding flow shows. */
sealed interface OnboardingArgument : Parcelable

/** The daily-banking onboarding and which of its three steps are shown. */
@Parcelize
data class DailyBankingOnboardingArgument(
    val showPromo: Boolean,
    val showMobileOperator: Boolean,
    val showMyHome: Boolean,
) : OnboardingArgument

/** Opens the onboarding flow (OnboardingFlowFragment reads it from its arguments by its class name). */
@Parcelize
data class OnboardingFlowArgument(val onboarding: OnboardingArgument) : Parcelable
