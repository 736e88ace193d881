/*
 * A Deferred extended with Boolean-returning calls that take a value or a failure cause.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Deferred

interface ValueSink<T> : Deferred<T> {
	fun tryEmit(value: T): Boolean
	fun onFailure(cause: Throwable): Boolean
}
