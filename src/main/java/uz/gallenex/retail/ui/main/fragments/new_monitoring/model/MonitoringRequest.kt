/*
 * Describes a paged request by required count and offset, optionally narrowed by card tokens and a
 * from and to range, which may be null.
 */
package uz.gallenex.retail.ui.main.fragments.new_monitoring.model

import uz.myid.android.sdk.SerializedName

data class MonitoringRequest(
    @SerializedName("count") val count: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("cardTokens") val cardTokens: List<String>?,
    @SerializedName("from") val from: Long?,
    @SerializedName("to") val to: Long?
)
