/*
 * Position and localized address of a recipient; the coordinates and active flag are non-null,
 * while the address may be missing.
 */
package uz.gallenex.feature.payments.data.model

import uz.gallenex.common.shared.model.locale.LocaleData
import uz.myid.android.sdk.ApiResponse

interface RecipientLocationInfo : ApiResponse {
    val longitudeOrDefault: Double
    val latitudeOrDefault: Double
    val address: LocaleData?
    val isActiveOrDefault: Boolean
}
