package uz.gallenex.feature.microloan.parameters.data.model

/**
 * An item of the microloan parameter form (`MicroloanParametersList`), written from its uses.
 */
sealed interface MicroloanParametersModel
