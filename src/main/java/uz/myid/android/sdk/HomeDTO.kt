/*
 * Serializable home record whose properties are bound to the JSON keys given in SerializedName.
 * The "icons" key fills logos. Only id, name and icons are non-null, and every other field may be
 * absent.
 */
package uz.myid.android.sdk

import java.io.Serializable

public data class HomeDTO(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("icons") val logos: List<String>,
    @SerializedName("order") val order: Int?,
    @SerializedName("paymentCount") val paymentCount:Int?,
    @SerializedName("budget") val budget:Double?,
    @SerializedName("address") val address:String?,
    @SerializedName("location") val location:String?,
    @SerializedName("initialDate") val initialDate:String?
) : Serializable

/** The my-home list and its repository spell the name HomeDto. */
typealias HomeDto = HomeDTO
