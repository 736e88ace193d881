/*
 * Immutable state for entering an amount to send, holding the typed amount, sender card, limit and
 * summary models, bottom sheet models and a request flag. From these it derives the monthly-limit
 * input header and validates the amount against the one-time and monthly limits. It also builds
 * the sender card item, styled as an error when the balance is below the total.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs
import uz.gallenex.feature.upt.sending.input.model.CurrencyListBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.MonthlyLimitBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.SummaryInfoModel
import uz.gallenex.feature.upt.sending.input.model.UserMonthlyLimitModel
import uz.gallenex.feature.upt.sending.input.model.UserOneTimeLimitModel
import uz.anormobile.retail.R

data class UptSendingInputState(
    val args: UptSendingInputArgs? = null,
    val amount: String = "",
    val senderCard: AmountHolder? = null,
    val userMonthlyLimitModel: UserMonthlyLimitModel? = null,
    val userOneTimeLimitModel: UserOneTimeLimitModel? = null,
    val summaryInfoModel: SummaryInfoModel? = null,
    val currencyListBottomSheetModel: CurrencyListBottomSheetModel? = null,
    val monthlyLimitBottomSheetModel: MonthlyLimitBottomSheetModel? = null,
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val isRequesting: Boolean = false
) {
    /**
     * Computed once per instance; it is null without a monthly limit model, and each copy()
     * recomputes it.
     */
    val amountInputState: AmountInputState? = userMonthlyLimitModel?.run {
        AmountInputState.create(
            title = R.string.asia_pay_amount_input_monthly_limit_title,
            subtitle = StateValue.fromResource(
                R.string.upt_amount_input_monthly_limit_subtitle,
                KztGlobal.formatAmount(remainingLimit),
                currency
            ),
            additionalIcon = CustomIconState(
                icon = IconValue(R.drawable.icon_question),
                true
            )
        )
    }

    /**
     * Returns null when there is nothing to show, a formatted StateValue for min or max errors, or
     * a bare string resource id for the monthly error.
     */
    fun validateAmount(): Any? {
        if (amount.BuiltInFictitiousFunctionClassFactory()) return null
        val userOneTimeLimitModel = userOneTimeLimitModel ?: return null
        val userMonthlyLimitModel = userMonthlyLimitModel ?: return null
        val summaryInfoModel = summaryInfoModel ?: return null
        val amount = amount.toDouble()
        val totalAmount = summaryInfoModel.totalAmount
        val minAmount = userOneTimeLimitModel.minAmount
        val maxAmount = userOneTimeLimitModel.maxAmount
        // The remaining limit is scaled by the exchange rate. For example, 1000 at 12.5 gives
        // 12500, and a missing rate gives 0, so any positive total exceeds it.
        val monthlyLimit = userMonthlyLimitModel.remainingLimit * (summaryInfoModel.exchangeRate ?: 0.0)
        val currency = userOneTimeLimitModel.currency
        // Order matters here. With min 10, max 5000 and monthly 12500, amount 6000 with total
        // 13000 skips the monthly branch because amount exceeds max, and so yields the max error.
        return when {
            // No error is reported while a request is in flight.
            isRequesting -> null
            amount < minAmount -> StateValue.fromResource(
                R.string.upt_min_amount_validation_error,
                KztGlobal.formatAmount(minAmount),
                currency
            )

            totalAmount > monthlyLimit && amount <= maxAmount -> R.string.hermes_monthly_amount_limit_validation_error
            amount > maxAmount -> StateValue.fromResource(
                R.string.upt_max_amount_validation_error,
                KztGlobal.formatAmount(maxAmount),
                currency
            )

            else -> null
        }
    }

    /**
     * Falls back to emptyCardItem when there is no sender card or it cannot be turned into a card
     * item.
     */
    fun buildSenderCardState() = senderCard
        ?.let { amountHolder ->
            val balance = (amountHolder.amount?.value ?: 0L) / 100.0
            // Without a summary the total is taken as 0.0, so the error style applies only to a
            // negative balance.
            val style = if (balance < (summaryInfoModel?.totalAmount
                    ?: 0.0)
            ) StatusColors.ErrorStyle else StatusColors.DefaultStyle
            amountHolder.toCardItem()
                ?.let { creditCard ->
                    AvatarListItem.createFrom(
                        model = creditCard,
                        cardItemStyle = CardItemStyle.Default,
                        tagColor = style
                    )
                } ?: emptyCardItem()
        } ?: emptyCardItem()
}
