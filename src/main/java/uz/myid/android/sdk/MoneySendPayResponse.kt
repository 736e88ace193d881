/*
 * Serializable payment response with a Long total amount, a currency and preview entries, each
 * mapped to a JSON key of the same name.
 */
package uz.myid.android.sdk

import java.io.Serializable

data class MoneySendPayResponse(
    @SerializedName("totalAmount")
    val totalAmount: Long,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("previewList")
    val previewList: List<PreviewResponse>,
    ) : Serializable
