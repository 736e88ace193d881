package uz.myid.android.sdk

/**
 * Composite model listener that forwards each model change to all registered StateObservers.
 */
internal class CompositeModelListener2 : ObserverList<PaymentState>(), StateObserver {
    override fun onModelChanged(model: Any) {
        // Listeners are called in the order they are stored, and a throwing listener stops the
        // later ones.
        for (element in this.listeners) {
            element.render(model)
        }
    }
}
