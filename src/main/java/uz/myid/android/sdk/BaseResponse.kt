/*
 * Holds a serialized reply envelope: typed payload, optional code and message, success flag.
 */
package uz.myid.android.sdk

internal data class BaseResponse<T>(
    @field:SerializedName("data") var data: T,
    @field:SerializedName("code") var code: Int?,
    @field:SerializedName("message") var message: String?,
    @field:SerializedName("success") var success: Boolean,
)
