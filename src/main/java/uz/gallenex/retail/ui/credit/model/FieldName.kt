/*
 * Holds one field label in Russian, English and Uzbek, read from JSON by Gson.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * Every property defaults to null; id is typed Any, so its JSON type is left open.
 */
data class FieldName(
        @SerializedName("nameRu") val nameRu: String? = null,
        @SerializedName("id") val id: Any? = null,
        @SerializedName("nameEn") val nameEn: String? = null,
        @SerializedName("nameUz") val nameUz: String? = null
)
