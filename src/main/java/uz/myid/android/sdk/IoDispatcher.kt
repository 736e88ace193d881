/*
 * Coroutine dispatcher that passes every block straight to the shared default scheduler; dispatch
 * and dispatchYield differ only in the final flag.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.scheduler.dispatch(block, true, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.scheduler.dispatch(block, true, true)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        // Requests at or above the default limit return this dispatcher, wrapped only when a name
        // is given. Smaller requests get the base class's limited view.
        return if (parallelism >= ParallelismLimits.DEFAULT_PARALLELISM) name?.let { NamedDispatcher(this, it) } ?: this
        else super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
