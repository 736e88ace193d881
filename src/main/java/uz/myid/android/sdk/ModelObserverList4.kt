/*
 * Forwards each accepted PaymentsSearchState to every listener currently held in listeners.
 */
package uz.myid.android.sdk

class ModelObserverList4 :
    ListenerHolder2<PaymentsSearchState>(), ValueListener<PaymentsSearchState> {
    override fun accept(model: PaymentsSearchState) {
        listeners.forEach { it.accept(model) }
    }
}
