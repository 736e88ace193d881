/*
 * Carries one response field with its name, visibility, order, recipient id, request type and a
 * label in each of three languages; every field but id may be null.
 */
package uz.gallenex.retail.database.model

import java.io.Serializable

data class EntityResponseField(
    val id: Long,
    val name: String?,
    val visibility: String?,
    val ord: Int?,
    val recipientId: Long?,
    val requestType: String?,
    val label_ru: String?,
    val label_uz: String?,
    val label_en: String?
) : Serializable
