/*
 * Immutable country entry with its name and its services; each service's input mask may be null.
 */
package uz.gallenex.feature.hermes.domain.model

data class CountryResponseModel(
    val name: String,
    val services: List<Service>
) {
    data class Service(
        val currency: String,
        val id: Int,
        val name: String,
        val payType: String,
        val payTypeInputMask: String?
    )
}
