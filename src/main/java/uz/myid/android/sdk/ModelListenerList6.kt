/*
 * Forwards each PaymentsState to every listener in the inherited listeners collection.
 */
package uz.myid.android.sdk

internal class ModelListenerList6 :
    ListenerHolder2<PaymentsState>(),
    ValueListener<PaymentsState> {
    override fun accept(model: PaymentsState) {
        listeners.forEach { it.accept(model) }
    }
}
