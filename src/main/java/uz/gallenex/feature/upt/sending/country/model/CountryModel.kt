/*
 * Holds one country's numeric id, display name and code.
 */
package uz.gallenex.feature.upt.sending.country.model

data class CountryModel(
    val id: Long,
    val name: String,
    val code: String
)
