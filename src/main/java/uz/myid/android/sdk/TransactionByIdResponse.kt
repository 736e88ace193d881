package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the JSON decodes as null and
 * does not throw. Each amount is a Long with its own currency field.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransactionByIdResponse")
class TransactionByIdResponse(
    val clientMaskedPaymentSource: String? = null,
    val clientPaymentSourceName: String? = null,
    val commissionAmount: Long? = null,
    val commissionAmountCurrency: String? = null,
    val country: String? = null,
    val errorMessage: String? = null,
    val foreignPartyFullName: String? = null,
    val foreignPartyPaymentDestination: String? = null,
    val operationType: String? = null,
    val referenceNumber: Long? = null,
    val status: String? = null,
    val totalAmount: Long? = null,
    val totalAmountCurrency: String? = null,
    val transactionDateTime: String? = null,
    val transactionId: Long? = null,
    val transferAmount: Long? = null,
    val transferAmountCurrency: String? = null
)
