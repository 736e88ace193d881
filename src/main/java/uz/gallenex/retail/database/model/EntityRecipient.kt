/*
 * Holds one recipient record: three localized names, a logo, amount limits and ratio, an order, a
 * category link and an optional cashback field.
 */
package uz.gallenex.retail.database.model

import java.io.Serializable
import uz.gallenex.retail.ui.main.fragments.payments.model.CashBackField

/**
 * Only id and categoryId are non-null, and cashBack defaults to null.
 */
data class EntityRecipient(
    val id: Long,
    val shortName: String?,
    val type: String?,
    val params: String?,
    val logo:String?,
    val amountRatio: Int?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val ord: Int?,
    val name_en: String?,
    val name_uz: String?,
    val name_ru: String?,
    val categoryId: Long,
    val cashBack: CashBackField?= null
): Serializable
