/*
 * Listener that forwards each received model to all listeners it holds.
 */
package uz.myid.android.sdk

class ModelObserverList : ListenerHolder2<ModelValue>(), ValueListener<ModelValue> {
    override fun accept2(model: ModelValue) {
        listeners.forEach {
            it.accept2(model)
        }
    }
}
