package uz.gallenex.feature.upt.sending.input.data.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's UPT sending limits: per month and per transfer, each in its currency. */
@Parcelize
data class CurrencyLimits(
    val monthlyLimits: List<MonthlyLimit>,
    val oneTimeLimits: List<OneTimeLimit>,
) : Parcelable {

    @Parcelize
    data class MonthlyLimit(
        val currency: String?,
        val initialMonthlyLimit: Long?,
        val remainingMonthlyLimit: Long?,
        val monthlyLimitExchangeRate: Double?,
    ) : Parcelable

    @Parcelize
    data class OneTimeLimit(
        val currency: String?,
        val minAmount: Long?,
        val maxAmount: Long?,
    ) : Parcelable
}
