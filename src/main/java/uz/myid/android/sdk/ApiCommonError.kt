package uz.myid.android.sdk

/**
 * A failed result carrying the server's message and code; T only fits it into AsyncResult<T>.
 */
data class ApiCommonError<T>(
    val errorMessage : String,
    val code : String
): AsyncResult<T>() {
    /** The server's message, as the readers of ApiError name it. */
    val message: String get() = errorMessage
}
