package uz.myid.android.sdk

/**
 * Generic response envelope; data is non-null in Kotlin, while code and message may be absent.
 */
internal data class BaseResponse<T>(
    @field:JsonName("data") var data: T,
    @field:JsonName("code") var code: Int?,
    @field:JsonName("message") var message: String?,
    @field:JsonName("success") var success: Boolean,
)
