/*
 * Calculated amount with an Int currency and a list of monthly payments; all fields are nullable
 * and null by default.
 */
package uz.gallenex.feature.base.transfer.contract.data.model

import androidx.annotation.Keep
import uz.myid.android.sdk.ApiResponse

@Keep
data class CalculateAmountData(
    val amount: Long? = null,
    val currency: Int? = null,
    val monthlyPayments: List<MonthlyCalculateAmount>? = null,
): ApiResponse
