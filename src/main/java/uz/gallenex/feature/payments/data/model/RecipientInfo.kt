/*
 * Payment-target details for a recipient: logo, localized title and full name, short name, amount
 * bounds, ratio, type and category id.
 */
package uz.gallenex.feature.payments.data.model

import uz.gallenex.common.shared.model.locale.LocaleData
import uz.myid.android.sdk.ApiResponse

interface RecipientInfo : ApiResponse {
    val logoUrl: String?
    val amountRatio: Int
    val id: Long
    val title: LocaleData?
    val fullName: LocaleData?
    val shortName: String
    val maxAmount: Long
    val minAmount: Long
    val type: String?
    val categoryId: Long?
}
