package uz.gallenex.feature.amirsoy.voucher.details.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.EntryPoint

/** The arguments of a voucher's details screen: whose voucher it is and its id. */
@Parcelize
data class AmirsoyVoucherDetailsArgs(
    val accountId: Long?,
    val phone: Long,
    val voucherId: String,
    val voucherNumber: String?,
    val amirsoySubFlow: EntryPoint?,
) : Parcelable
