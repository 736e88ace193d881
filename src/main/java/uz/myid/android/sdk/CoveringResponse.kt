/*
 * Serializable response item carrying an id, an amount and a date, each nullable and defaulting to
 * null when absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.payment.graph.detail.data.response.Covering")
class CoveringResponse(
    val id: Long? = null,
    val amount: Double? = null,
    val date: String? = null
) : ApiResponse
