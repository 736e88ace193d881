package uz.myid.android.sdk

import android.content.Context
import java.net.UnknownHostException

abstract class AsyncResult<T> {

    object ErrorResultFactory {

        fun <T> fromException(appContext: Context, exception: Exception): AsyncResult<T> {

            // A null message becomes an empty string.
            val message = exception.message ?: ""

            val apiErrorMessage: String = when (exception) {
                is ApiException2 -> exception.errorMessage ?: message
                else -> message
            }

            // 401 and 403 are checked first, so they always give unauthorized, never an error
            // result.
            if (exception is HttpError && (exception.code == 401 || exception.code == 403)) {
                return AsyncResultUnauthorized()
            }

            return when (exception) {
                is UnknownHostException, is NetworkException -> AsyncResultError(
                    errorMessage = apiErrorMessage,
                    genericCaseErrorMessage = "unKnownHost"
                )
                else -> AsyncResultError(errorMessage = apiErrorMessage, genericCaseErrorMessage = "")
            }
        }
    }
}
