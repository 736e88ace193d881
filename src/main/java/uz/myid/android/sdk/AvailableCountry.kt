/*
 * Holds one country entry read from JSON by the given field names, including whether it is
 * allowed.
 */
package uz.myid.android.sdk

data class AvailableCountry(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("flag")
    val flag: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("allowed")
    val allowed: Boolean
)
