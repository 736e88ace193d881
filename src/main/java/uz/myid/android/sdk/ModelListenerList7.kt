/*
 * Passes each bound model to every listener in list order, treating each listener as a
 * ModelBinder.
 */
package uz.myid.android.sdk

import java.util.ArrayList

class ModelListenerList7 : ObserverListBase<WaitingState>(), ModelBinder {

    override fun bind(model: Any) {
        (listeners as ArrayList<ModelBinder>).forEach {
            it.bind(model)
        }
    }
}
