package uz.myid.android.sdk

/**
 * Composite model listener that forwards each model change to all registered StateObservers.
 */
internal class CompositeModelListener2 : CompositeListener<PaymentState>(), StateObserver {
    override fun onStateChanged(model: Any) {
        // Listeners are called in the order they are stored, and a throwing listener stops the
        // later ones.
        for (element in this.listeners) {
            element.onStateChanged(model)
        }
    }
}
