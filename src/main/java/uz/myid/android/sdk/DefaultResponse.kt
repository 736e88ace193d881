package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.ResponseDetails

/**
 * Generic response wrapper; message and success have no defaults, so parsing needs them present,
 * while details and code may be absent.
 */
data class DefaultResponse<T : Any?>(
    @JsonName("details") val details: ResponseDetails? = null,
    @JsonName("data") val data: T,
    @JsonName("code") val code: Int? = null,
    @JsonName("message") val message: String?,
    @JsonName("success") val success: Boolean,
)
