/*
 * Maps an active-sessions reply: a list of DeviceDetails plus a numeric code, message text and
 * success flag.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import uz.myid.android.sdk.SerializedName

data class ActiveSessionsResponse(
    @SerializedName("details")
    val details: List<DeviceDetails>,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
