package uz.myid.android.sdk

/**
 * A sink that accepts a value or a failure; each returns a Boolean result.
 */
interface ValueSink<T> : PendingValue<T> {
	fun tryEmit(value: T): Boolean
	fun onFailure(cause: Throwable): Boolean
}
