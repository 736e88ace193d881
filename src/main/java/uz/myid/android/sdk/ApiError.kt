package uz.myid.android.sdk

/**
 * The failed result with the server's message and code, under the name its callers use
 * (`is ApiError -> ... result.errorMessage`).
 */
typealias ApiError<T> = ApiCommonError<T>

/** The text to show for an error answer without the app's envelope. */
val ApiFailure2<*>.message: String
    get() = error
