/*
 * Holds a page of transactions with expense and income strings, a total count and limit, offset
 * and hasNext paging values; every field is nullable and the class implements
 * java.io.Serializable.
 */
package uz.gallenex.retail.ui.main.fragments.new_monitoring.model

import uz.myid.android.sdk.SerializedName
import java.io.Serializable

data class MonitoringData(
    @SerializedName("expense") val expense: String?,
    @SerializedName("income") val income: String?,
    @SerializedName("totalElements") val totalElements: Long?,

    @SerializedName("limit") val limit: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("transactions") val transactions: List<Transaction>?
) : Serializable
