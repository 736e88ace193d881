/*
 * Fans each LoadingModel out to every registered listener, in the holder's iteration order.
 */
package uz.myid.android.sdk

class CompositeModelListener4 : ListenerHolder2<LoadingModel>(), ValueListener<LoadingModel> {

    override fun accept2(model: LoadingModel) {
        for (listener in listeners) {
            listener.accept2(model)
        }
    }
}
