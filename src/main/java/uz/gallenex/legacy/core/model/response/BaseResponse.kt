package uz.gallenex.legacy.core.model.response

import java.io.Serializable
import uz.myid.android.sdk.JsonField

/**
 * Envelope for every response; code, message and success accompany the payload, and data is absent
 * unless supplied.
 */
class BaseResponse<T>(
    @field:JsonField("details")
    val details: ResponseDetails? = null,
    @field:JsonField("data")
    val data: T? = null,
    @field:JsonField("code")
    val code: Int?,
    @field:JsonField("message")
    val message: String?,
    @field:JsonField("success")
    val success: Boolean
) : Serializable
