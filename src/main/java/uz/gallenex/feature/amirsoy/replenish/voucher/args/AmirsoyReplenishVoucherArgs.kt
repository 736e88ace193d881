/*
 * Parcelable arguments for the voucher top-up screen, carrying the amount and holder's name and
 * birthday. The voucher id and payment method are nullable.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.PaymentMethod

@Parcelize
class AmirsoyReplenishVoucherArgs(
    val voucherId: Long?,
    val paymentMethod: PaymentMethod?,
    val amount: Long,
    val firstName: String,
    val lastName: String,
    val birthday: String,
) : Parcelable
