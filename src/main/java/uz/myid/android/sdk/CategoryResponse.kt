/*
 * Serializable network model of one category, with an id, an optional order and percentage, a
 * logo, a background colour and localized names.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import uz.gallenex.core.network.model.details.LocalizedMessageResponse

@Serializable
@SerialName("uz.gallenex.feature.myhome.categories.data.rest.categories.response.CategoryResponse")
class CategoryResponse(
    @SerialName("id")
    val id: Long,

    @SerialName("ord")
    val order: Int?,

    @SerialName("logo")
    val logo: String,

    @SerialName("backgroundColor")
    val backgroundColor: String,

    @SerialName("names")
    val names: LocalizedMessageResponse,

    @SerialName("percentage")
    val percentage: Double?
) {
    /**
     * Built once from names at construction and skipped by serialization; the keys en, ru and uz
     * are always present, and a null translation becomes an empty string.
     */
    @Transient
    val namesMap = buildMap<String, String> {
        put("en", names.englishMessage ?: "")
        put("ru", names.russianMessage ?: "")
        put("uz", names.uzbekMessage ?: "")
    }
}
