/*
 * Forwards each loading state to every held listener, in collection order.
 */
package uz.myid.android.sdk

class CompositeListener2 :
    ListenerHolder2<LoadingModel.State>(),
    ValueListener<LoadingModel.State> {

    override fun accept2(model: LoadingModel.State) {
        listeners.forEach { it.accept2(model) }
    }
}
