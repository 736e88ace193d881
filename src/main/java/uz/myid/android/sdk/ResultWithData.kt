package uz.myid.android.sdk

/**
 * Outcome of a call that carries data when it succeeds.
 */
sealed class ResultWithData<out T> {
    data class Success<out T>(val data: T) : ResultWithData<T>()
    data class Error(val exception: Throwable) : ResultWithData<Nothing>()
}
