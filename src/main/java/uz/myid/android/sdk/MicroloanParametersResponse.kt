/*
 * Holds the serialized microloan parameters payload; a missing data field decodes as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.parameters.data.datasource.rest.response.MicroloanParametersResponse")
internal class MicroloanParametersResponse(
    val data: List<MicroloanParameter>? = null,
)
