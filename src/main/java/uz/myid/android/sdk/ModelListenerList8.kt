/*
 * Forwards each model change, in list order, to every listener in the inherited list, which is
 * cast to a list of ModelObserver.
 */
package uz.myid.android.sdk

internal class ModelListenerList8 : ObserverList<ContactScreenState>(), ModelObserver {
    override fun onModelChanged(model: Any) {
        for (listener in listeners as ArrayList<ModelObserver>) {
            listener.onModelChanged(model)
        }
    }
}
