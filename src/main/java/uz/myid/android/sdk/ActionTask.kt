/*
 * Task that passes the bitmap held in the shared callback reference to the action's listener, then
 * returns -1.
 */
package uz.myid.android.sdk

internal class ActionTask(name: String, private val action: ActionRunner,
                         private val callback: MutableRef) : NamedTask(name, true) {

    override fun runTask(): Long {
        action.listener.onUpdate(action, callback.value as SlotBitmap)
        return -1
    }
}
