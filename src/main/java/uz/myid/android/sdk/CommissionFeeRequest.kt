/*
 * A serializable request holding an amount, receiver country and currency codes, and a nullable
 * transfer type code.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.request.TransactionsCommissionFeeRequest")
class CommissionFeeRequest(
    val amount: Long,
    val receiverCountryCode: String,
    val transferTypeCode: String?,
    val receiverCurrency: String,
)
