/*
 * A fetch result in three forms, Loading, Data and Error, each tagged with the FetchState it came
 * from; Error accepts only a FetchState.FetcherState as its origin.
 */
package uz.myid.android.sdk

sealed class Result3<out Output> {
    abstract val origin: FetchState

    fun <T> map(mapper: (Output) -> T): Result3<T> {
        // Only Data is mapped, and it keeps its origin. Loading and Error are Result3<Nothing>, so
        // the cast passes them through unchanged.
        return when (this) {
            is Data -> Data(mapper(value), origin)
            is Error, is Loading -> this as Result3<T>
        }
    }

    data class Loading(override val origin: FetchState) : Result3<Nothing>()

    data class Data<out Output>(val value: Output, override val origin: FetchState) :
        Result3<Output>()

    data class Error(val error: Throwable, override val origin: FetchState.FetcherState) :
        Result3<Nothing>()
}
