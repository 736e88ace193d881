/*
 * Serializable calculation response holding one optional rate, which defaults to null when the
 * field is missing.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.asiapay.data.apiservice.response.CalcResponse")
class CalcResponse2(
    val rate: Double? = null
)
