/*
 * Passes each rendered model to every registered observer in iteration order.
 */
package uz.myid.android.sdk

class ModelObserverList2 : ObserverList<PreviewState>(), ModelObserver {
    override fun render(model: Any) {
        for (listener in observers) {
            listener.render(model)
        }
    }
}
