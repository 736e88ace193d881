/*
 * Holds an id of unfixed JSON type and three name strings under the keys nameRu, nameEn and
 * nameUz.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * Because id is typed Any, Gson by default reads a numeric id as a Double.
 */
data class ChildName(
    @SerializedName("nameRu")
    val nameRu: String? = null,

    @SerializedName("id")
    val id: Any? = null,

    @SerializedName("nameEn")
    val nameEn: String? = null,

    @SerializedName("nameUz")
    val nameUz: String? = null,
)
