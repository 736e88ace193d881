/*
 * Holds one currency record received as an ApiResponse: scale, validity range, sort order and
 * texts in three languages. The three title strings and the three subtitle strings are each
 * grouped into a LocaleData object at construction.
 */
package uz.myid.android.sdk

import uz.gallenex.common.shared.model.locale.LocaleData

class CurrencyInfo(
    val scale: Int,
    val externalId: Long?,
    val validFrom: Long,
    val iconUrl: String?,
    val validUntil: Long,
    val sortOrder: Long,
    val updatedAt: Long,
    val shortName: String,
    val titleUz: String?,
    val titleRu: String?,
    val titleEn: String?,
    val subtitleUz: String?,
    val subtitleRu: String?,
    val subtitleEn: String?,
    val hint: String?,
): ApiResponse {

    val titleLocale: LocaleData = LocaleData(titleUz, titleRu, titleEn)

    val subtitleLocale: LocaleData = LocaleData(subtitleUz, subtitleRu, subtitleEn)

}
