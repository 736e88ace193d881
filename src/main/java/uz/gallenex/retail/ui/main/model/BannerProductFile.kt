/*
 * Describes one file attached to a banner product: its names, location, full URL, status and
 * optional extension, language and file type. It is Serializable so it can be passed as a whole.
 */
package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * packageInclude defaults to false when it is not given, and extension, lang and productFileTypes
 * are the only nullable fields.
 */
data class BannerProductFile(
    @SerializedName("id")
    val id: Long,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fullFileName")
    val fullFileName: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("extension")
    val extension: String?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("productFileTypes")
    val productFileTypes: String?,
    @SerializedName(value = "packageInclude")
    val packageInclude: Boolean = false,
    @SerializedName(value = "fullFileUrl")
    val fullFileUrl: String
) : Serializable
