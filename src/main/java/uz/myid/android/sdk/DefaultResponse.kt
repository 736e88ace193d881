/*
 * A generic response envelope, mapped by serialized names around a typed data payload; only
 * details and code have default values.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.ResponseDetails

data class DefaultResponse<T : Any?>(
    @SerializedName("details") val details: ResponseDetails? = null,
    @SerializedName("data") val data: T,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean,
)
