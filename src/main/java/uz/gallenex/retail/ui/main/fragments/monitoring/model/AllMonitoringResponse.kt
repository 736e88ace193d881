/*
 * Response envelope mapped by SerializedName keys: a details payload, a nullable code and message,
 * and a success flag.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring.model

import uz.myid.android.sdk.SerializedName

data class AllMonitoringResponse(
    @SerializedName("details") val details: MonitorDetails,
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean
)
