/*
 * Forwards each model change to every registered observer's render call.
 */
package uz.myid.android.sdk

internal class CompositeObserver: ObserverList<CheckState>(), ModelObserver {

    override fun onModelChanged(model: Any) {
        observers.forEach {
            it.render(model)
        }
    }
}
