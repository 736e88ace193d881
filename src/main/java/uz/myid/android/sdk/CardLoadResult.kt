package uz.myid.android.sdk

/**
 * A load of cards or wallets by the card manager: not started, loading, the list loaded, or an error
 * (with the list that the source still holds); each but the first says where it came from.
 */
sealed class CardLoadResult<out T> {
    abstract val source: DataSource?

    data object Initial : CardLoadResult<Nothing>() {
        override val source: DataSource? get() = null
    }

    data class Loading(override val source: DataSource) : CardLoadResult<Nothing>()

    data class Success<out T>(val value: T, override val source: DataSource) : CardLoadResult<T>()

    data class Error<out T>(val error: Throwable, override val source: DataSource, val data: T) : CardLoadResult<T>()

    /** The same result over the list that [transform] makes of it. */
    fun <R> map(transform: (T) -> R): CardLoadResult<R> = when (this) {
        Initial -> Initial
        is Loading -> this
        is Success -> Success(transform(value), source)
        is Error -> Error(error, source, transform(data))
    }
}
