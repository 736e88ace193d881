/*
 * Holds the chosen slider amount and month under the serialized keys loanAmount and term.
 */
package uz.gallenex.feature.microloan.parameters.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MicroloanParametersDataModel(
    @SerialName("loanAmount") val sliderAmount: Long,
    @SerialName("term") val selectedMonth: Int,
)
