/*
 * Serializable response that carries an optional count, which stays null when the input omits it.
 * The serial name sets the type's serialized identifier.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.international.transactions.data.rest.response.AstraSendHistoryItemCountResponse")
class AstraSendHistoryItemCountResponse(
    val count: Int? = null
)
