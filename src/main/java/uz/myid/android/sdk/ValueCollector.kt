package uz.myid.android.sdk

/**
 * Accepts values one at a time; emit suspends, so callers must be in a coroutine.
 */
internal interface ValueCollector<T> {
    suspend fun emit(value: T)
}
