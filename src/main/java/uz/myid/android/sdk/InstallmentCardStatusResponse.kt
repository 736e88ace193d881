/*
 * Serializable timeline entry with a title, a status and an optional finish time that defaults to
 * null when absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.status.timeline.data.datasource.response.InstallmentCardStatusResponse")
class InstallmentCardStatusResponse(
    val title: String,
    val status: String,
    val finishedAt: String? = null,
) : TimelineStatusResponse
