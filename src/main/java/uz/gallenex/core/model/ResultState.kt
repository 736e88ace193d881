/*
 * Represents an outcome: Success holding data, or Error holding a code and optional message.
 */
package uz.gallenex.core.model

import timber.log.Timber

sealed class ResultState<T> {
    data class Success<T>(val data: T) : ResultState<T>()
    data class Error<T>(private val code: Int, private val message: String?) : ResultState<T>() {
        override fun toString() = String.format("Code: %d\n%s", code, message ?: "")

        /**
         * Logs the message and returns, without throwing, a Throwable built from the formatted
         * code and message.
         */
        fun throwable(): Throwable {
            Timber.e(message ?: "")
            return Throwable(toString())
        }
    }
}
