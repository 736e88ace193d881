package uz.myid.android.sdk

/**
 * Forwards each model to all registered listeners in their stored order.
 */
class CompositeListener : ListenerHolder<MainState>(), ModelObserver<MainState> {

    override fun onModel(model: MainState) {
        listeners.forEach { it.onModel(model) }
    }
}
