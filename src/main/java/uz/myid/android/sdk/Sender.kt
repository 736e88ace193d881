/*
 * Serializable sender data whose SerialName keeps the descriptor name apart from this package;
 * tokenOrAccount and bin may be null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.asiapay.data.apiservice.request.Sender")
class Sender(
    val amount: Int,
    val currency: String,
    val tokenOrAccount: String?,
    val bin: String?,
    val type: String
)
