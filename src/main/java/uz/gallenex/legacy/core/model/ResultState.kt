/*
 * An outcome held either as data or as an error code with an optional message.
 */
package uz.gallenex.legacy.core.model

import timber.log.Timber

sealed class ResultState<out T> {

    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error<out T>(private val code: Int, private val message: String?) : ResultState<T>() {

        override fun toString() = "Code: %d\n%s".format(code, message.orEmpty())

        /**
         * Logs the raw message, then wraps the code-and-message text from toString.
         */
        fun throwable(): Throwable {
            Timber.e(message.orEmpty())
            return Throwable(message = toString())
        }
    }
}
