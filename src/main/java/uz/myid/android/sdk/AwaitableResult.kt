/*
 * A Job whose result can be awaited, or read directly as value or error.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

interface AwaitableResult<out T> : Job {
    suspend fun await(): T

    val value: T

    val error: Throwable
}
