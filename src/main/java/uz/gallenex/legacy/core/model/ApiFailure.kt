package uz.gallenex.legacy.core.model

/**
 * A call that the server answered with an error: its code and message.
 */
class ApiFailure<T>(val code: Int, val message: String?) : ApiResult<T>
