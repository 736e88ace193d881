/*
 * Holds a selected limit for a product, with its JSON keys.
 */
package uz.myid.android.sdk

class LimitSelection(
    @SerializedName("id") val limitId: Long,
    @SerializedName("product_id") val productId: Long?,
    @SerializedName("selected_limit") val selectedLimit: Long?,
)
