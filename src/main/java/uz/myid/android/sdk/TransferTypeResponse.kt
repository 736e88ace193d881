/*
 * Serializable response that describes a transfer type with its currencies and input fields. Every
 * field is nullable and defaults to null, so keys missing from the payload decode as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransferTypeResponse")
data class TransferTypeResponse(
    val id: Long? = null,
    val name: String? = null,
    val code: String? = null,
    val currencies: List<Currency>? = null,
    val deliveryTimeNote: String? = null,
    val inputs: List<Input>? = null
) {
    /**
     * Currency entry. The serialized key "code" is read into alphaCode, and numCode is a separate
     * field.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransferTypeResponse.Currency")
    data class Currency(
        val name: String? = null,
        val numCode: String? = null,
        @SerialName("code")
        val alphaCode: String? = null
    )

    /**
     * One input field that the transfer form expects, with its key and display texts.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.upt.data.apiservice.response.TransferTypeResponse.Input")
    data class Input(
        val key: String? = null,
        val label: String? = null,
        val placeholder: String? = null,
        val hint: String? = null
    )
}
