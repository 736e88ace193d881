/*
 * Holds a form definition's id, name, version, status and platform type with its FormData list;
 * all properties are non-null, and unlike Product it is not Serializable.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class ProductFormResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("fname")
    val fname: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("platformType")
    val platformType: String,
    @SerializedName("formData")
    val formData: ArrayList<FormData>
)
