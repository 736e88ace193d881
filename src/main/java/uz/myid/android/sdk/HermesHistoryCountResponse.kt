/*
 * Serializable response model whose optional count stays null when the field is absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.international.transactions.data.rest.response.HermesHistoryCountResponse")
class HermesHistoryCountResponse(
    @SerialName("count") val count: Int? = null,
)
