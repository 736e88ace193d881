package uz.myid.android.sdk

import androidx.annotation.StringRes

/**
 * One limit tier of the installment's available-limit screen: its month rows, its texts and which
 * tier it is. The second title and the second and third max-sum pairs are only some tiers' texts.
 */
data class AvailableLimitModel(
    val availableLimitItems: List<AvailableLimitRow>,
    @StringRes val descriptionText: Int,
    @StringRes val titleText: Int,
    @StringRes val titleSecondText: Int?,
    @StringRes val maxSumInfoFirstText: Int,
    @StringRes val maxSumValueFirstText: Int,
    @StringRes val maxSumInfoSecondText: Int?,
    @StringRes val maxSumValueSecondText: Int?,
    @StringRes val maxSumInfoThirdText: Int?,
    @StringRes val maxSumValueThirdText: Int?,
    val limitType: LimitType,
)

/**
 * A row of a limit tier: the month text, the limit text for that many months, and the months.
 */
data class AvailableLimitRow(
    val monthText: TextResource,
    val limitText: TextResource,
    val durationMonths: Int,
)

/**
 * Which tier a limit model is: the full limit, half of it, or none.
 */
enum class LimitType {
    FULL_LIMIT,
    HALF_LIMIT,
    ZERO_LIMIT,
}
