package uz.myid.android.sdk

import java.io.Serializable

/** One row of a payment's preview (caption and value), as the transfer answers list them. */
data class PreviewResponse(
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("value")
    val value: String = "",
) : Serializable

/** The same preview row under the name the transfer history reads it by. */
typealias PreviewItem = PreviewResponse
