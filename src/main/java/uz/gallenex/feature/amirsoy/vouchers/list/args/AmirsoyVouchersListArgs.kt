package uz.gallenex.feature.amirsoy.vouchers.list.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.DeepLinkType

/**
 * Amirsoy vouchers list screen argumentlari.
 */
@Parcelize
class AmirsoyVouchersListArgs(
    val filter: DeepLinkType?,
    val groupId: Long?,
    val sinceTime: Long,
) : Parcelable
