/*
 * Serializable exchange rate request whose SerialName fixes the serialized type name apart from
 * this package. Only bin is nullable.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.request.TransactionsExchangeRateRequest")
class TransactionsExchangeRateRequest(
    val transferTypeId: Long,
    val paymentSource: String,
    val paymentSourceType: String,
    val bin: String?,
    val senderCurrency: String,
    val receiverCurrency: String,
)
