/*
 * Maps the Room table recipient_values; only id is non-null.
 */
package uz.gallenex.retail.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * fieldId has no declared foreign key, so Room does not check that it matches a stored row.
 */
@Entity(tableName = "recipient_values")
data class EntityRecipientValue(
    @PrimaryKey
    val id: Long,
    val fieldId: Long?,
    val value: String?,
    val amount: Long?,
    val filterBy: String?,
    val ord: Int?,
    val name_en: String?,
    val name_uz: String?,
    val name_ru: String?
)
