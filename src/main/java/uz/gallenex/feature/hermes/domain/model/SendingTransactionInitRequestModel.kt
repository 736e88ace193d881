/*
 * Immutable request values: the receiver's account, the receiver's full name and a numeric service
 * id.
 */
package uz.gallenex.feature.hermes.domain.model

data class SendingTransactionInitRequestModel(
    val receiverAccount: String,
    val receiverFullName: String,
    val serviceId: Int
)
