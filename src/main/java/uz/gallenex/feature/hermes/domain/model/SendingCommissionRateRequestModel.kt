/*
 * Holds commission rate request fields; only currency is required, the others default to null.
 */
package uz.gallenex.feature.hermes.domain.model

data class SendingCommissionRateRequestModel(
    val bin: String? = null,
    val tokenOrAccount: String? = null,
    val currency: String,
    val type: String? = null
)
