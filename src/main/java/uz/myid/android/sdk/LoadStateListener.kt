/*
 * Forwards combined load states to the differ's listeners. This happens either directly on the
 * calling thread or, when the differ uses a handler, through a single runnable posted to that
 * handler.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

public class LoadStateListener(private val holder: AsyncDynamicDiffer<Any>) : Function1<CombinedLoadStates, Unit>, Lambda(arity = 1) {
    override fun invoke(loadState: CombinedLoadStates) {
        if (!holder.useHandler.value) {
            val iterator = holder.loadStateListeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(loadState)
            }
        } else {
            val handler = holder.handler.value
            val updateStatesRunnable = holder.updateStatesRunnable
            // Removing any pending run before storing the newest state means a burst of updates
            // runs the runnable once, carrying only the latest state.
            handler.removeCallbacks(updateStatesRunnable)
            updateStatesRunnable.pendingLoadState.set(loadState)
            handler.post(updateStatesRunnable)
        }
    }
}
