/*
 * Immutable inputs of one exchange-rate request; the amount is a Double.
 */
package uz.gallenex.feature.domain.model

data class ExchangeRateRequestModel(
    val operationType: String,
    val accountOrBin: String,
    val processType: String,
    val currency: String,
    val amount: Double
)
