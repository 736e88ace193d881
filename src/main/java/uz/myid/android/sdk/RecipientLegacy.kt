/*
 * Payment recipient record with localized names, amount limits, field lists and category names,
 * plus two flags computed once at construction.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.ResponseField

data class RecipientLegacy(
    val id: Long,
    val shortName: String?,
    val type: String?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val nameEn: String?,
    val nameUz: String?,
    val nameRu: String?,
    val categoryId: Long,
    val responseFields: List<ResponseField>,
    val fields: List<FieldResponse>,
    val logo: String?,
    val cashback: Double?,
    val categoryNameEn: String?,
    val categoryNameUz: String?,
    val categoryNameRu: String?,
) {
    /**
     * Set from categoryId when the object is created.
     */
    val isSpecialCategory = categoryId == 1151L
    /**
     * Looks up id in RecipientWhitelist.ids only at construction, so later changes to that
     * collection do not update this flag.
     */
    val isWhitelisted = RecipientWhitelist.ids.contains(id)
}
