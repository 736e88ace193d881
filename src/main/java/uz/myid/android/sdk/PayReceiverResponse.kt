/*
 * Serializable model of a pay-receiver response: nullable amount, commission and currency fields,
 * nested data, and a required name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.response.pay.PayReceiverResponse")
class PayReceiverResponse(
    val amount: Long?,
    val commissionAmount: Long?,
    val commission: Long?,
    val currency: Int?,
    val data: PayReceiverDataResponse?,
    val name: String,
)
