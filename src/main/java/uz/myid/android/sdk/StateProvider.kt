/*
 * Supplies a new StateHolder wrapping the same store on every get call.
 */
package uz.myid.android.sdk

class StateProvider<out T : Any>(
    private val store: StoreSource
) : Supplier2<T> {
    override fun get(): StateHolder<T> {
        return StateHolder(store)
    }
}
