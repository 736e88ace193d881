/*
 * Holds an atomic, initially null reference to the current dispatcher-and-job pair, plus a lock.
 * Its companion runs a suspending block through a MutateAction with the Default priority.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

class CoroutineStateHolder {

    val state = AtomicReference<StateEntry?>(null)
    val scope = createLock()

    class StateEntry(
        val dispatcher: UserInputMode2,
        val job: JobHandle
    )

    companion object {

        @JvmStatic
        suspend fun runWithDefaultDispatcher(holder: CoroutineStateHolder, block: suspend () -> Any?): Any? {
            val priority = UserInputMode2.Default
            return withScope(MutateAction(priority, holder, block, null))
        }
    }
}
