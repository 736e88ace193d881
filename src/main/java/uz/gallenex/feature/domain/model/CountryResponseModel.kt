/*
 * Holds a country's numeric code, alphabetic code and name as strings.
 */
package uz.gallenex.feature.domain.model

data class CountryResponseModel(
    val numCode: String,
    val alphaCode: String,
    val name: String,
)
