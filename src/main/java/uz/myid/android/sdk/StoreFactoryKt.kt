/*
 * Builds a Store on a LayoutSlot by wrapping the executor factory and observers in
 * StoreComponents. It passes them to render when a reducer is given, and to renderWithDefaults
 * when the reducer is null.
 */
package uz.myid.android.sdk

public fun <T : Any, I : Any, A : Any, M : Any, S : Any> LayoutSlot.createStore(
    runTransaction: Boolean = false,
    initialState: T,
    initialIntent: InitialIntent<I>? = null,
    executorFactory: () -> IntentProcessor<T, I, A, M>,
    observers: Set<Reducer<T, M>>,
    reducer: Reducer<T, M>? = null
): Store<T, I, S> {
    val components = StoreComponents(executorFactory, observers)
    return if (reducer == null) {
        this.renderWithDefaults(
            null, runTransaction, initialState, initialIntent, components
        )
    } else {
        this.render(
            runTransaction, initialState, initialIntent, components, reducer
        )
    }
}
