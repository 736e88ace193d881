/*
 * Holds the immutable state of a transfer amount screen: the typed amount, sender card, limit and
 * summary models, bottom-sheet models, a request flag and a status. monthlyLimitInfo is computed
 * once when an instance is built, so a copy with a new userLimitModel gets a fresh value. validate
 * checks the summary total against the card balance and the user's minimum, remaining monthly
 * amount and maximum, and returns a message value or null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs
import uz.gallenex.feature.hermes.sending.input.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.input.model.MonthlyLimitBottomSheetModel
import uz.gallenex.feature.hermes.sending.input.model.SummaryInfoModel
import uz.gallenex.feature.hermes.sending.input.model.TransferDetailModel
import uz.gallenex.feature.hermes.sending.input.model.UserLimitModel
import uz.anormobile.retail.R

internal data class HermesSendingInputState(
    val args: HermesSendingTransferDetailArgs? = null,
    val transferDetailModel: TransferDetailModel? = null,
    val amount: String = "",
    val senderCard: AmountHolder? = null,
    val userLimitModel: UserLimitModel? = null,
    val summaryInfoModel: SummaryInfoModel? = null,
    val monthlyLimitBottomSheetModel: MonthlyLimitBottomSheetModel? = null,
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val isRequesting: Boolean = false,
    val statusModel: HermesTransferDetailStatus? = null,
) {
    /**
     * Null until a user limit is loaded; the subtitle shows amountLeft formatted with
     * MoneyFormatter.
     */
    val monthlyLimitInfo: HermesTransferDetailInfo? = userLimitModel?.let {
        HermesTransferDetailInfo(
            title = R.string.asia_pay_amount_input_monthly_limit_title,
            subtitle = R.string.asia_pay_amount_input_monthly_limit_subtitle arg MoneyFormatter.format(
                it.amountLeft
            ),
            size = ComponentSize.Small,
            icon = IconState.CustomIconState(
                icon = IconValue(R.drawable.icon_question, null, null),
                isEnabled = true
            )
        )
    }

    /**
     * Null means there is no error to show, which is also the result while the amount is blank or
     * either model is missing. The branches are checked in order and the first match wins. For
     * example, with min 1000, max 5000, left 3000 and a card balance of 10000, a total of 4000
     * gives the monthly error, and a total of 6000 gives the max error because the monthly branch
     * needs the total to be at most max.
     */
    fun validate(): Any? {
        if (StringUtils.isBlank(amount)) return null
        val userLimit = userLimitModel ?: return null
        val summaryInfo = summaryInfoModel ?: return null
        val summaryAmount = summaryInfo.totalAmount
        val minAmount = userLimit.minAmount
        val maxAmount = userLimit.maxAmount
        val amountLeft = userLimit.amountLeft
        // The card amount is converted before it is divided by 100, so the fraction is
        // kept: 12345 gives 123.45. No card counts as 0.0.
        val amount = senderCard?.amount?.value?.toDouble()?.div(100) ?: 0.0
        return when {
            amount < summaryAmount -> R.string.mobile_payment_invalid_balance
            summaryAmount < minAmount -> R.string.hermes_min_amount_validation_error arg MoneyFormatter.format(
                minAmount
            )

            summaryAmount > amountLeft && summaryAmount <= maxAmount -> R.string.hermes_monthly_amount_limit_validation_error
            summaryAmount > maxAmount -> R.string.hermes_max_amount_validation_error arg MoneyFormatter.format(
                maxAmount
            )

            else -> null
        }
    }
}
