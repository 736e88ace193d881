/*
 * One period's entry in InstallmentLimits, holding a minimum and maximum amount and a percentage;
 * all fields are nullable and null by default.
 */
package uz.gallenex.feature.base.transfer.contract.args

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
