package uz.gallenex.feature.hermes.sending.input.model

/** The Hermes amount input's models, written from what the screen, its state and its store read. */

/** The receiver's transfer as the previous step chose it. */
data class TransferDetailModel(
    val country: String,
    val sendingType: String,
    val cardNumber: String,
    val fullName: String,
    val bankName: String?,
    val payType: String,
    val serviceId: Int,
)

/** The sending limits in sums; what is left this month is the remaining monthly limit. */
data class UserLimitModel(
    val remainingMonthlyLimit: Long,
    val initialMonthlyLimit: Long,
    val minAmount: Long,
    val maxAmount: Long,
) {
    val amountLeft: Long get() = remainingMonthlyLimit
}

/** The monthly limit sheet: what is left of the month's limit. */
class MonthlyLimitBottomSheetModel(val amountLeft: Long, val initialMonthlyLimit: Long)

typealias ErrorBottomSheetModel = uz.gallenex.feature.hermes.history.model.ErrorBottomSheetModel
