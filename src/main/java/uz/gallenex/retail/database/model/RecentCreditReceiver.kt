/*
 * Records one recent credit receiver with its own id, name, recipient id and a date string.
 */
package uz.gallenex.retail.database.model

data class RecentCreditReceiver(
    val id: Long,
    val name: String,
    val recipientId: Long,
    val date: String
)
