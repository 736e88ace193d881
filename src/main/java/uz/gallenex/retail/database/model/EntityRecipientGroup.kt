/*
 * Maps the Room table recipient_group, keyed by an id the caller supplies.
 */
package uz.gallenex.retail.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization; parentId has no declared foreign key,
 * so Room does not check it.
 */
@Entity(tableName = "recipient_group")
data class EntityRecipientGroup(
    @PrimaryKey
    val id: Long,
    val logo: String?,
    val ord: Long?,
    val parentId: Long?,
    val parentShortName: String?,
    val name_en: String?,
    val name_uz: String?,
    val name_ru: String?
) : Serializable
