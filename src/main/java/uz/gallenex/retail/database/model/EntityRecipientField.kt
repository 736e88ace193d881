/*
 * Maps the Room table recipient_fields; only id is non-null, so a row may leave any other column
 * empty.
 */
package uz.gallenex.retail.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipient_fields")
data class EntityRecipientField(
    @PrimaryKey
    val id: Long,
    val name: String?,
    val type: String?,
    val contentType: String?,
    val validation: String?,
    val placeholder: String?,
    val mask: String?,
    val maskSymbol: String?,
    val lengthMin: Int?,
    val lengthMax: Int?,
    val requireField: String?,
    val optional: Boolean?,
    val output: Boolean?,
    val visibility: String?,
    val ord: Int?,
    val recipientId: Long?,
    val requestType: String?,
    val filterBy: String?,
    val name_en: String?,
    val name_uz: String?,
    val name_ru: String?,
)
