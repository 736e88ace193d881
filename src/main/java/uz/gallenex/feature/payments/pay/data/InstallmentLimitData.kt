/*
 * Parcelable response holding pan, the current installment limit, a multi-term flag and per-period
 * limits, each nullable and null by default.
 */
package uz.gallenex.feature.payments.pay.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.ApiResponse

@Parcelize
data class InstallmentLimitData(
    val pan: String? = null,
    val currentLimit: Long? = null,
    val isMultiTermBin: Boolean? = null,
    val limits: List<InstallmentMonthlyLimits>? = null
) : ApiResponse, Parcelable
