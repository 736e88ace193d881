/*
 * Deserialization target for a payment count; paymentCount stays null when the field is missing.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.international.transactions.data.rest.response.AsiaPayHistoryItemCountResponse")
internal class AsiaPayHistoryItemCountResponse {
    @JvmField
    val paymentCount: Int? = null
}
