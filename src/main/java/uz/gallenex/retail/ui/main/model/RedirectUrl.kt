/*
 * Pairs a product id and document type with a url, all nullable, and is Serializable like Product.
 */
package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

data class RedirectUrl(
    @SerializedName("product_id")
    val productId: Long?,
    @SerializedName("doc_type")
    val docType: String?,
    @SerializedName("url")
    val url: String?
): Serializable
