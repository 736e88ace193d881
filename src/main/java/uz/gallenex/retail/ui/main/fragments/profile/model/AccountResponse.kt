/*
 * Maps an account JSON object whose keys match the property names. Fields such as id,
 * passportSeries, address, isClient, userId and additionalInfo are declared non-null. Success and
 * details let the same object also carry a status and a localized message.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import uz.gallenex.retail.ui.auth.model.ResponseDetails
import uz.myid.android.sdk.SerializedName

data class AccountResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("passportSeries")
    val passportSeries: String,
    @SerializedName("pinfl")
    val pinfl: String?,
    @SerializedName("address")
    val address: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("isClient")
    val isClient: Boolean,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("additionalInfo")
    val additionalInfo: UserAdditionalInfo,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("details")
    val details: ResponseDetails?,
    @SerializedName("clientType")
    val clientType: String?
)
