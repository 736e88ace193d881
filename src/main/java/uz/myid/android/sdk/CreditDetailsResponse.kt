/*
 * Serializable response holding an optional id, detail blocks and a success flag; each field
 * defaults to null when absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.confirm.application.data.rest.response.CreditDetailsResponse")
class CreditDetailsResponse(
    val id: Long? = null,
    val details: List<InfoBlock>? = null,
    val success: Boolean? = null
)
