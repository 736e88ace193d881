/*
 * A wallet record read from JSON, where each property binds to the key named in its annotation.
 */
package uz.myid.android.sdk

/**
 * Only account is non-nullable. The balance fields mix types: bal is a String and sOut is a
 * Double, and every property has a default value.
 */
data class Wallet(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("username") val username: String? = "",
    @SerializedName("mfo") val mfo: String? = "",
    @SerializedName("account") val account: String = "",
    @SerializedName("currency") val currency: String? = "",
    @SerializedName("idOrder") val idOrder: String? = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("sgn") val sgn: String? = "",
    @SerializedName("bal") val bal: String? = "",
    @SerializedName("sOut") val sOut: Double? = 0.0,
    @SerializedName("lDate") val lDate: String? = "",
    @SerializedName("dateOpen") val dateOpen: String? = "",
    @SerializedName("status") val status: String? = ""
)
