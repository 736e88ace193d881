/*
 * Links one account string to a field id under its own id.
 */
package uz.gallenex.retail.database.model

data class EntityAccountHistory(
    val id:Long,
    val fieldId: Long,
    val account: String
)
