/*
 * Function that reads the owner's current state value each time it is invoked.
 */
package uz.myid.android.sdk

class StateValueSupplier(
    private val owner: PointerInputHolder,
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.state.value
    }
}
