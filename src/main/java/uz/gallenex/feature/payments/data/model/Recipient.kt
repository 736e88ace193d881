/*
 * Read-only view of a payment recipient from an API response, with localized text fields and
 * optional nested location, payment and category details.
 */
package uz.gallenex.feature.payments.data.model

import uz.gallenex.common.shared.model.locale.LocaleData
import uz.myid.android.sdk.ApiResponse

interface Recipient : ApiResponse {
    val id: Long
    val name: LocaleData?
    val categoryId: Long?
    val categoryName: LocaleData?
    val description: LocaleData?
    val workTime: LocaleData?
    val logoUrl: String?
    val logoFileName: String?
    val isParentOrDefault: Boolean
    val phone: String?
    val locationInfo: RecipientLocationInfo?
    val recipientInfo: RecipientInfo?
    val categoryInfo: RecipientCategoryInfo?
    val distance: Long?
    val percentage: Double?
    val isInstallmentOrDefault: Boolean
    val parentId: Long?
}
