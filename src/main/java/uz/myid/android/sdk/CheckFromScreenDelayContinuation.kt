/*
 * Suspends on a refresh of the executor's store, passing the delay from the executor's config.
 */
package uz.myid.android.sdk

/**
 * Coroutine body launched by SearchHistoryExecutor.checkFromScreen.
 */
class CheckFromScreenDelayContinuation(
    private val executor: SearchHistoryExecutor
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        executor.store.refresh(executor.config.delay)
    }
}
