/*
 * Holds a type string plus untyped JSON content; SerialName pins the class's serial name used in
 * polymorphic serialization.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("uz.gallenex.feature.qrpayment.main.data.VerifyQrCodeResponse")
internal data class VerifyQrCodeResponse(
    val type: String,
    val content: JsonObject
)
