package uz.gallenex.feature.upt.domain.model

/** A country that UPT sends to, as the repository maps it from the country list. */
data class CountryResponseModel(
    val id: Long,
    val name: String,
    val code: String,
)
