/*
 * Serialized preview row with optional order, caption and value, all null by default.
 */
package uz.myid.android.sdk

data class Preview(

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("caption")
    val caption: String? = null,

    @SerializedName("value")
    val value: String? = null
)
