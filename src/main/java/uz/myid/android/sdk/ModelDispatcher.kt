/*
 * Forwards each accepted value to every registered listener, cast to ValueListener<Any>.
 */
package uz.myid.android.sdk

internal class ModelDispatcher : ListenerHolder2<LinkPreviewModel>(), ValueListener<Any> {

    override fun accept2(model: Any) {
        this.listeners.onEach { listener ->
            (listener as ValueListener<Any>).accept2(model)
        }
    }

}
