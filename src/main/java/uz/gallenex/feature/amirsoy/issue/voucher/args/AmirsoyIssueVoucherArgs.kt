package uz.gallenex.feature.amirsoy.issue.voucher.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.EntryPoint

/** The arguments of the issue-voucher screen, opened from the Amirsoy main screen's ski pass actions. */
@Parcelize
data class AmirsoyIssueVoucherArgs(
    val amirsoySubFlow: EntryPoint?,
    val accountId: Long?,
    val phone: Long,
) : Parcelable
