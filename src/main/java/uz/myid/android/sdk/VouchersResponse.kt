/*
 * Serializable ApiResponse with cardId, wtpNumber, firstName and lastName; all four must be
 * present when decoding, and only wtpNumber may be null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.amirsoy.vouchers.list.data.response.VouchersResponse")
class VouchersResponse(
    val cardId: Long,
    val wtpNumber: String?,
    val firstName: String,
    val lastName: String,
):ApiResponse
