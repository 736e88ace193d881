/*
 * Calls the task directly in the calling coroutine and returns its result; any exception it throws
 * propagates to the caller.
 */
package uz.myid.android.sdk

import java.util.concurrent.Callable

internal suspend fun executeCallable(task: Callable<*>): Any? {
    return task.call()
}
