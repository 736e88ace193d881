/*
 * Serializable page of installment monitoring records with paging counters; every field defaults
 * to null, so absent JSON keys decode as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
data class InstallmentMonitoringResponse(
    val content: List<MonitoringData2>? = null,
    val totalPages: Int? = null,
    val totalElements: Int? = null,
    val size: Int? = null,
    val number: Int? = null,
    val last: Boolean? = null,
    val first: Boolean? = null
)
