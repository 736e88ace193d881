/*
 * Parcelable installment limits for one card number with per-period entries; every field may be
 * null and defaults to null.
 */
package uz.gallenex.feature.base.transfer.contract.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.ApiResponse

@Parcelize
data class InstallmentLimits(
    val pan: String? = null,
    val currentLimit: Long? = null,
    val isMultiTermBin: Boolean? = null,
    val limits: List<InstallmentMonthlyLimits>? = null
) : ApiResponse, Parcelable
