/*
 * Passes each model it receives to every listener in the inherited list, casting each listener to
 * an untyped value listener first.
 */
package uz.myid.android.sdk

class CompositeModelListener3 :
    ListenerHolder2<InstallmentSelectCardState>(),
    ValueListener<Any> {

    override fun accept2(model: Any) {
        for (listener in listeners) {
            @Suppress("UNCHECKED_CAST")
            (listener as ValueListener<Any>).accept2(model)
        }
    }
}
