/*
 * Two-field request whose end and type values may both be null.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring.model

data class GetMonitoringRequest(
    val end: String?,
    val type: String?
)
