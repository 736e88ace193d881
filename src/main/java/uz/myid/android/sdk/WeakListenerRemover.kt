/*
 * Closes an input connection, drops its weak reference from the owning ConnectionTracker, and
 * calls the tracker's onAllClosed once the tracked list is empty.
 */
package uz.myid.android.sdk

import java.lang.ref.WeakReference

class WeakListenerRemover(
    val owner: ConnectionTracker,
) : Lambda(1), Function1<ClosableInputConnection, Unit> {

    override fun invoke(connection: ClosableInputConnection) {
        connection.close()
        val tracker = owner
        val refs = tracker.connections
        val count = refs.size
        var index = -1
        // find the weak reference that points at the closed connection
        for (i in 0 until count) {
            // References that have already been cleared return null and never match, and the loop
            // stops at the first match, so at most one entry is removed.
            if ((refs.items[i] as WeakReference<*>?)?.get() == connection) {
                index = i
                break
            }
        }
        val connections: ObjectVector<WeakReference<ClosableInputConnection>> = tracker.connections
        if (index >= 0) {
            connections.removeAt(index)
        }
        // This check runs even when no reference matched, so closing an untracked connection while
        // the list is empty still fires onAllClosed.
        if (connections.isEmpty()) {
            tracker.onAllClosed.invoke()
        }
    }
}
