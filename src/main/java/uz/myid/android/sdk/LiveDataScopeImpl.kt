/*
 * Emits values into a target on the given context plus the immediate main dispatcher. It waits for
 * the target's pending run before setting the value.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.MainDispatcherLoader
import kotlinx.coroutines.withContext

class LiveDataScopeImpl<T>(
    val target: ScopedJobRunner<T>,
    context: CoroutineContext
) : ValueCollector<T> {
    /**
     * Adding the dispatcher replaces any dispatcher already in the given context.
     */
    val context: CoroutineContext = context + MainDispatcherLoader.dispatcher.immediate

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) = withContext(context) {
        target.awaitRun()
        target.setValue(value)
    }
}
