/*
 * Passes its fixed item to the owner's onClick when invoked.
 */
package uz.myid.android.sdk

class ItemActionCall(
    private val owner: ItemRowHolder,
    private val item: DensityScopeImpl
) : Function0<Unit> {

    override operator fun invoke() {
        owner.onClick.invoke(item)
    }

}
