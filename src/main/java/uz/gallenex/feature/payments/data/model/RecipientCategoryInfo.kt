/*
 * Category id and localized name attached to a recipient, both optional.
 */
package uz.gallenex.feature.payments.data.model

import uz.gallenex.common.shared.model.locale.LocaleData
import uz.myid.android.sdk.ApiResponse

interface RecipientCategoryInfo : ApiResponse {
    val id: Long?
    val categoryName: LocaleData?
}
