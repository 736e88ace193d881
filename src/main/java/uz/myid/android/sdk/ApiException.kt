package uz.myid.android.sdk

/** An SDK failure with the result code that the capture screen reports it under. */
class ApiException(
    override val message: String,
    val code: Int,
    override val cause: Throwable?,
) : Exception(message, cause)
