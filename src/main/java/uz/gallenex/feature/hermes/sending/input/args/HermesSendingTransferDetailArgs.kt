/*
 * Carries the transfer detail inputs between screens as a Parcelable, with @Parcelize generating
 * the parcel code from the constructor properties.
 */
package uz.gallenex.feature.hermes.sending.input.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Amounts and limits are Long and rates Double; only bank code and name may be null, so every
 * other field must be supplied.
 */
@Parcelize
data class HermesSendingTransferDetailArgs(
    val country: String,
    val currency: String,
    val sendingType: String,
    val receiverCardNumber: String,
    val receiverFullName: String,
    val exchangeRate: Double,
    val initialMonthlyLimit: Long,
    val maxAmount: Long,
    val minAmount: Long,
    val monthlyLimitExchangeRate: Double,
    val remainingMonthlyLimit: Long,
    val transactionId: Long,
    val receiverBankCode: String?,
    val receiverBankName: String?,
    val payType: String,
    val serviceId: Int
) : Parcelable
