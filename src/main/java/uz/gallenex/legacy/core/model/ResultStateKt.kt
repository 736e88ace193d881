/*
 * Converts ApiResult to ResultState; exceptions become Error with code -1 and the throwable's
 * message.
 */
package uz.gallenex.legacy.core.model

inline fun <T> ApiResult<T>.result(): ResultState<T> = when (this) {
    is ApiFailure -> ResultState.Error(code, message)
    is ApiSuccess -> ResultState.Success(data)
    is ApiException -> ResultState.Error(-1, e.message)
}

/**
 * The mapper f runs only for ApiSuccess; failures keep their code and message.
 */
inline fun <T, R> ApiResult<T>.result(f: (T) -> R): ResultState<R> =
    when (this) {
        is ApiFailure -> ResultState.Error(code, message)
        is ApiSuccess -> ResultState.Success(f(data))
        is ApiException -> ResultState.Error(-1, e.message)
    }
