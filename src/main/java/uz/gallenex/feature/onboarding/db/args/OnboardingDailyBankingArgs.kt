package uz.gallenex.feature.onboarding.db.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the daily-banking onboarding with the steps it shows: the promo, the mobile operator and my home. */
@Parcelize
data class OnboardingDailyBankingArgs(
    val showPromo: Boolean,
    val showMobileOperator: Boolean,
    val showMyHome: Boolean,
) : Parcelable
