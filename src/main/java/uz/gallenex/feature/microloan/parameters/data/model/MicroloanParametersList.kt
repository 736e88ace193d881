/*
 * Wraps a list of MicroloanParametersModel entries in one holder.
 */
package uz.gallenex.feature.microloan.parameters.data.model

data class MicroloanParametersList(
    val value: List<MicroloanParametersModel>,
)
