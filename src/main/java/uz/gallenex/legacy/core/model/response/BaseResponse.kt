/*
 * Wraps any server reply in one envelope: a success flag, an optional code and message, localized
 * details, and a typed payload in data.
 */
package uz.gallenex.legacy.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseResponse<T>(
    @field:SerializedName("details")
    val details: ResponseDetails? = null,
    @field:SerializedName("data")
    val data: T? = null,
    @field:SerializedName("code")
    val code: Int?,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("success")
    val success: Boolean
) : Serializable
