/*
 * Holds the immutable UI state of an amount-input screen: bottom sheets, limits, the chosen card
 * or wallet, RUB and UZS amounts, exchange rate and loading flags. Its two methods derive which
 * payment source is shown and whether the entered UZS amount exceeds that source's limit.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet.ErrorBottomSheetModel
import uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet.MonthlyLimitBottomSheetModel
import uz.gallenex.feature.asia.pay.amount.input.impl.data.model.cell.buildMonthlyLimitCellMerchant
import uz.gallenex.feature.asia.pay.amount.input.impl.model.AbstractCellModel
import uz.gallenex.feature.asia.pay.amount.input.impl.model.mapper.toCard
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.AbstractHumoCard

internal data class AsiaPayAmountInputState(
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val monthlyLimitBottomSheet: MonthlyLimitBottomSheetModel? = null,
    val monthlyLimitCellMerchant: MonthlyLimitCellMerchant? = buildMonthlyLimitCellMerchant(0L),
    val bru: Long = 0L,
    val monthlyLimit: Long = 0L,
    val remainingLimit: Double = 0.0,
    val list: List<String> = listOf(),
    val abstractCard: AbstractCard? = null,
    val abstractWallet: AbstractWallet? = null,
    val uzcardLimit: Long = 0L,
    val humoLimit: Long = 0L,
    val rubAmount: String? = null,
    val uzsAmount: String? = null,
    val rateExchange: Double? = 0.0,
    val exchangeRateFetching: Boolean = false,
    val limitsFetching: Boolean = false,
    val transferring: Boolean = false,
) {

    /**
     * A card takes priority over a wallet when both are set, and the result is null when neither
     * is chosen.
     */
    fun toCellModel(): AbstractCellModel? =
        if (abstractCard != null) abstractCard.toCard() else abstractWallet?.toCard()

    fun isAmountOverLimit(): Boolean {
        // A null amount is never over the limit.
        val amount = uzsAmount ?: return false

        // The source picks the limit: a Humo card uses humoLimit, any other card uses uzcardLimit,
        // and no card with a wallet uses monthlyLimit. Text that does not parse as a Long, such as
        // "1 000", counts as 0. For example, "150000" on a Humo card with humoLimit 100000 gives
        // true.
        return when (abstractCard) {
            is AbstractHumoCard -> (amount.toLongOrNull() ?: 0L) > humoLimit
            null -> if (abstractWallet == null) {
                false
            } else {
                (amount.toLongOrNull() ?: 0L) > monthlyLimit
            }
            else -> (amount.toLongOrNull() ?: 0L) > uzcardLimit
        }
    }
}
