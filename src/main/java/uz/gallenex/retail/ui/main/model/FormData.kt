/*
 * Gson-mapped record pairing an id with jhi_schema and metadata, both held as plain strings.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


data class FormData(
        @SerializedName("id") val id: Long,
        @SerializedName("jhi_schema") val jhi_schema: String,
        @SerializedName("metadata") val metadata: String
)
