/*
 * Base for a state with an enabled flag, an optional dispose callback and a listener list, where
 * subclasses define dispatch.
 */
package uz.myid.android.sdk

import java.util.concurrent.CopyOnWriteArrayList

abstract class ObservableState(
    var enabled: Boolean
) {
    var onDispose: (() -> Unit)? = null
    val listeners: CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList()

    abstract fun dispatch()
}
