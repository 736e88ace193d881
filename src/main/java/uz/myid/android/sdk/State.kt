/*
 * Immutable screen state for a card transfer form. It holds the error and monthly-limit sheets,
 * loading flags, the card number field, the RUB and UZS amount strings, the exchange rate, the
 * validation flags and the input that should have focus. When a user limit model is present, the
 * state derives a monthly limit cell from it. It also checks the RUB amount against that model's
 * minimum, remaining and maximum amounts.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorBottomSheetModel
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.MonthlyLimitBottomSheetModel
import uz.gallenex.feature.asiapay.sending.model.cell.buildMonthlyLimitCellMerchant
import uz.gallenex.feature.asiapay.sending.model.doublefield.formatCurrency
import uz.anormobile.retail.R

internal data class State(
    val errorBottomSheetModel: ErrorBottomSheetModel? = null,
    val monthlyLimitBottomSheet: MonthlyLimitBottomSheetModel? = null,
    val isUserBlocked: Boolean = false,
    val sender: AmountHolder? = null,
    val loading: Boolean = false,
    val senderCardFetching: Boolean = false,
    val recipientModel: InputFieldModel = InputFieldModel.create(
        formattedValue = "",
        size = FieldSize.Default,
        isMoneyUnit = false,
        cardTemplate = "0000 0000 0000 0000"
    ),
    val bru: Long = 0L,
    val userLimitModel: UserLimitModel2? = null,
    val rubAmount: String? = null,
    val uzsAmount: String? = null,
    val rateExchange: Double = 0.0,
    val exchangeRateFetching: Boolean = false,
    val limitsFetching: Boolean = false,
    val transferring: Boolean = false,
    val invalidBalance: Boolean = false,
    val invalidCardNumber: Boolean = false,
    val balanceDirectionSwitcherMsg: UiText? = null,
    val cardDirectionSwitcherMsg: UiText? = null,
    val inputFocusOwner: InputFocusTarget? = null,
) {
    /**
     * Computed once per instance, including each copy, and null while userLimitModel is null.
     */
    val monthlyLimitCell = userLimitModel?.let { buildMonthlyLimitCellMerchant(amountLeft = it.amountLeft) }

    // Returns the validation message for the entered RUB amount, or null when it is within the limits.
    fun validateRubAmount(): UiText? {
        val rubAmount = rubAmount
        if (rubAmount.isNullOrBlank() || userLimitModel == null) return null
        // Text that does not parse counts as 0.0, so it gets the same checks as a zero amount.
        val bru = rubAmount.toDoubleOrNull() ?: 0.0
        // The checks run in this order. With min 100, amountLeft 5000 and max 10000, an amount of
        // 50 gives the minimum error and 7000 gives the monthly error. An amount of 12000 gives
        // the maximum error, because the monthly branch needs the amount to be at most max. An
        // amount of 3000 gives null.
        return if (bru < userLimitModel.minAmount) {
            UiText(R.string.asia_pay_min_amount_validation_error, userLimitModel.minAmount.formatCurrency())
        } else if (bru > userLimitModel.amountLeft && bru <= userLimitModel.maxAmount) {
            UiText(R.string.asia_pay_monthly_amount_limit_validation_error)
        } else if (bru > userLimitModel.maxAmount) {
            UiText(R.string.asia_pay_max_amount_validation_error, userLimitModel.maxAmount.formatCurrency())
        } else {
            null
        }
    }

    /**
     * Names the input that should currently own focus.
     */
    enum class InputFocusTarget {
        BALANCE,
        PHONE_NUMBER,
    }
}
