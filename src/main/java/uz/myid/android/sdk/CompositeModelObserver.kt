/*
 * Fans each InstallmentTermsState it accepts out to every registered listener, in the holder's
 * order.
 */
package uz.myid.android.sdk

class CompositeModelObserver : ListenerHolder<InstallmentTermsState>(), ValueListener<InstallmentTermsState> {
    override fun accept(model: InstallmentTermsState) {
        listeners.forEach {
            it.accept(model)
        }
    }
}
