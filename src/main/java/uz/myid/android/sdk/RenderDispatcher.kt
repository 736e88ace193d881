/*
 * Passes every rendered state to each registered observer.
 */
package uz.myid.android.sdk

class RenderDispatcher : ObserverList<TransportListState>(), ModelObserver {
    override fun render(model: Any) {
        objects.forEach { it.render(model) }
    }
}
