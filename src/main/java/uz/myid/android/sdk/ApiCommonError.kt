package uz.myid.android.sdk

/**
 * A failed result carrying the server's message and code; T only fits it into AsyncResult<T>.
 */
data class ApiCommonError<T>(
    val errorMessage : String,
    val code : String
): AsyncResult<T>()
