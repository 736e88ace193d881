/*
 * Turns a caught exception into an AsyncResult. A 401 or 403 HttpError becomes a ResponseWrapper.
 * Any other exception becomes an ApiCommonError that carries the exception's message, or an empty
 * string when there is none.
 */
package uz.myid.android.sdk

import android.content.Context
import java.net.UnknownHostException

abstract class AsyncResult<T> {

    companion object {
        fun <T> fromException(context: Context, e: Exception): AsyncResult<T> =
            ErrorResultFactory.fromException(context, e)
    }

    object ErrorResultFactory {

        fun <T> fromException(appContext: Context, exception: Exception): AsyncResult<T> {

            val message = exception.message ?: ""

            // ApiException2 uses its localized message and falls back to the plain message; every
            // other type uses the plain message.
            val apiErrorMessage: String = when (exception) {
                is ApiException2 -> exception.localizedMessage ?: message
                else -> message
            }

            if (exception is HttpError && (exception.httpCode == 401 || exception.httpCode == 403)) {
                return ResponseWrapper()
            }

            // For example, an HttpError with code 500 that is not a NetworkException gets code "",
            // and an UnknownHostException gets "unKnownHost".
            return when (exception) {
                is UnknownHostException, is NetworkException -> ApiCommonError(
                    errorMessage = apiErrorMessage,
                    code = "unKnownHost"
                )
                else -> ApiCommonError(errorMessage = apiErrorMessage, code = "")
            }
        }
    }
}
