/*
 * Records one recent card receiver: card number, card name, amount and a creation date kept as a
 * string.
 */
package uz.gallenex.retail.database.model

data class RecentCardReceiver(
    val cardNumber: Long,
    val cardName: String,
    val amount: Double,
    val createdDate: String
)
