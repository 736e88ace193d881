/*
 * Runnable that passes the current pending load-state snapshot to each of its owner's listeners;
 * nothing is sent while none is set.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

internal class ResultDispatcher3(val owner: ResultOwner<Any>) : Runnable {
    val pendingResult: AtomicReference<LoadStatesSnapshot?> = AtomicReference(null)

    override fun run() {
        val combinedLoadStates = pendingResult.get()
        if (combinedLoadStates != null) {
            owner.listeners.forEach { it.invoke(combinedLoadStates) }
        }
    }
}
