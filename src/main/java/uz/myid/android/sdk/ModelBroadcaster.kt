/*
 * Passes each accepted model on to every registered listener, casting each to ValueListener.
 */
package uz.myid.android.sdk

class ModelBroadcaster : ListenerHolder2<Any>(), ValueListener<Any> {
    override fun accept2(model: Any) {
        listeners.forEach { listener -> (listener as ValueListener<Any>).accept2(model) }
    }
}
