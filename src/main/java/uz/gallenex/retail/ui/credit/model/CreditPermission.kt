/*
 * Holds credit permission state: days left and unblock date arrive as strings, alongside a
 * nullable blocked flag and client type.
 */
package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.SerializedName

data class CreditPermission(
    @SerializedName("dayLeft") val dayLeft: String?,
    @SerializedName("clientType") val clientType: String?,
    @SerializedName("isBlocked") val isBlocked: Boolean?,
    @SerializedName("unblockDate") val unblockDate: String?
)
