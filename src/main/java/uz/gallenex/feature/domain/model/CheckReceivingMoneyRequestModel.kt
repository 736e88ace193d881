/*
 * Pairs an mtcn with a country alpha code as one request value.
 */
package uz.gallenex.feature.domain.model

data class CheckReceivingMoneyRequestModel(
    val mtcn: String,
    val countryAlphaCode: String
)
