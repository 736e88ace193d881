/*
 * Parcelable entry giving one period's minimum amount, maximum amount and percentage, each
 * nullable and null by default.
 */
package uz.gallenex.feature.payments.pay.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.ApiResponse

@Parcelize
data class InstallmentMonthlyLimits(
    val period: Int? = null,
    val minAmount: Long? = null,
    val maxAmount: Long? = null,
    val percentage: Double? = null
) : ApiResponse, Parcelable
